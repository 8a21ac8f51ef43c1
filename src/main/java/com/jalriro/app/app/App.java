/*
 * Application subclass that builds the dependency graph from two modules, each given this app, and
 * then injects itself so getPnsService can return the push service.
 */
package com.jalriro.app.app;

import com.jalriro.appexp.jalriro.JalriroApp;
import com.jalriro.appexp.jalriro.JalriroModule;
import com.jalriro.pns.service.XmppPnsService;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class App extends JalriroApp {
    @Inject
    XmppPnsService pnsService = null;

    @Override
    public void initObjectGraph() {
        // The graph must exist before inject, and pnsService stays null until this runs.
        objectGraph = ObjectGraph.create(getModules().toArray());
        objectGraph.inject(this);
    }

    @Override
    public List<Object> getModules() {
        return Arrays.asList(
                new JalriroModule(this),
                new AppModule(this)
        );
    }

    @Override
    public XmppPnsService getPnsService(){
        return pnsService;
    }

    @Override
    public String getAppKey(){
        return "cam";
    }

    @Override
    public boolean isPnsEnabled(){
        return true;
    }

    @Override
    public boolean isTablet() {
        return false;
    }
}
