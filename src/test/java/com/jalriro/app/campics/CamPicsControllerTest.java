package com.jalriro.app.campics;

import static com.jalriro.camtalk.Backend.await;
import static com.jalriro.camtalk.Backend.outcome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalriro.app.app.App;
import com.jalriro.camtalk.Backend;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import unnamed.CamPicsApi;
import unnamed.CamPicsResult;
import unnamed.ErrorCode;

@RunWith(RobolectricTestRunner.class)
public class CamPicsControllerTest {
    static final String PARAMS = "{\"player\":{\"udid\":\"me\"},\"item\":{\"type\":\"cam\",\"uuid\":\"cam1\"}}";

    BackendServer server;
    CamPicsApi controller;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        CamPicsActivity screen = new CamPicsActivity();
        ((App) RuntimeEnvironment.getApplication()).objectGraph.inject(screen);
        controller = screen.controller;
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void listsTheCamerasPicturesAndKeepsThemForWhenTheBackEndIsDown() {
        server.addPicture("cam1", "dev9", "Door", new byte[] {1});
        server.addPicture("cam1", "dev9", "Door", new byte[] {2});
        server.addPicture("cam2", "dev9", "Yard", new byte[] {3});
        AtomicReference<Object> outcome = outcome(controller);
        controller.loadPics(PARAMS);
        CamPicsResult pics = (CamPicsResult) await(outcome);
        assertEquals(2, pics.size());
        assertEquals("cam1", pics.get(0).getSourceUrl());
        assertTrue(pics.get(0).getUrl().startsWith("https://api.vendor.example/api/devicepic?udid=cam1&id=p"));
        assertTrue(pics.get(0).getUrl().endsWith("&by=" + ((App) RuntimeEnvironment.getApplication()).objectGraph
                .get(com.jalriro.appexp.track.Trackable.class).getUdid()));

        Backend.stop();
        outcome = outcome(controller);
        controller.loadPics(PARAMS);
        assertTrue(((ErrorCode) await(outcome)).isRetryable());
        assertEquals(2, controller.parsePics(PARAMS).size());
    }
}
