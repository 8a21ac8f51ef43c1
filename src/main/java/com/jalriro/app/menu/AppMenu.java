/*
 * Tabbed home screen that hosts four child activities in a TabHost, each indicator one quarter of
 * the display width. onCreate adds the tabs in a fixed order, and every other method relies on
 * that tab index: refreshTabIcons picks icons, updateTitle picks titlebar text, and the forward
 * methods pick which child receives titlebar commands. Child activities are looked up by the same
 * string used as each tab's tag. Once the tabs are built, the account screen is opened if the user
 * is not logged in and login is required.
 */
package com.jalriro.app.menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;

import com.jalriro.app.circle.AppBuddiesActivity;
import com.jalriro.app.link.AppLinksActivity;
import com.jalriro.app.talk.AppTalksActivity;
import com.jalriro.appexp.aboutus.AboutUsActivity;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.ui.JalriroAppSnsTabActivityWithTitlebarX;
import com.jalriro.camtalk.R;
import com.jalriro.user.account.AccountActivity;

import javax.inject.Inject;

import unnamed.BrowserParams;
import unnamed.JalriroPref;
import unnamed.SsoController;
import unnamed.Tracker;
import unnamed.TabIconFactory;

// tabBar: 0=links, 1=talk, 2=buddy, 3=about us
public class AppMenu extends JalriroAppSnsTabActivityWithTitlebarX {
  /**
   * onCreate reads trackable and needsAccountSetup reads ssoController and jalriroPref, so
   * injection must finish before onCreate runs.
   */
  @Inject Tracker tracker = null;
  @Inject Trackable trackable = null;
  @Inject SsoController ssoController = null;
  @Inject JalriroPref jalriroPref = null;

  /**
   * Null until onCreate; refreshTabIcons checks for that, but the other tab methods do not.
   */
  private TabHost tabHost = null;
  private TabIconFactory iconFactory = new TabIconFactory();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be set before getTabHost, which finds the TabHost inside app_tabs.
    this.setContentView(R.layout.app_tabs);

    initTitlebar();

    tabHost = getTabHost();
    // Integer division per tab, e.g. 1082 px wide / 4 = 270 px each, dropping the 2-pixel
    // remainder.
    int tabIconWidth = computeTabWidth(4);

    View linksTab = createTabView(tabIconWidth);
    ImageView linksTabIcon = (ImageView) linksTab.findViewById(R.id.icon);
    Drawable linksIcon = iconFactory.getUnselectedIcon(this, R.drawable.ic_app);
    linksTabIcon.setImageDrawable(linksIcon);
    Intent linksTabIntent=new Intent().setClass(this, AppLinksActivity.class);
    // This localized name is both the tab tag and the key forwardTabCommand/forwardTabAction pass
    // to getLocalActivityManager, so both must use R.string.app.
    String linksName = getString(R.string.app);
    BrowserParams browserParams = new BrowserParams(linksName);
    // The links child shows local pages without navigation, starting at index.html; its error page
    // carries the language from trackable as a query parameter.
    browserParams.setLocal(true);
    browserParams.setShowNavigation(false);
    browserParams.setStartPage("index.html");
    browserParams.setErrorPage("error/index.html?lang=" + trackable.getLanguage());
    linksTabIntent.putExtra("browserObj", browserParams);
    linksTabIntent.putExtra("appLinksFilter", "home");
    TabHost.TabSpec linksTabSpec = tabHost.newTabSpec(linksName).setIndicator(linksTab).setContent(linksTabIntent);
    tabHost.addTab(linksTabSpec);

    View talkTab = createTabView(tabIconWidth);
    ImageView talkTabIcon = (ImageView) talkTab.findViewById(R.id.icon);
    talkTabIcon.setImageDrawable(iconFactory.getUnselectedIcon(this, R.drawable.chat25));
    Intent talkTabIntent = new Intent().setClass(this, AppTalksActivity.class);
    TabHost.TabSpec talkTabSpec = tabHost.newTabSpec(getString(R.string.talks))
        .setIndicator(talkTab)
        .setContent(talkTabIntent);
    tabHost.addTab(talkTabSpec);

    View buddyTab = createTabView(tabIconWidth);
    ImageView buddyTabIcon = (ImageView) buddyTab.findViewById(R.id.icon);
    buddyTabIcon.setImageDrawable(iconFactory.getUnselectedIcon(this, R.drawable.people));
    Intent buddyTabIntent = new Intent().setClass(this, AppBuddiesActivity.class);
    TabHost.TabSpec buddyTabSpec = tabHost.newTabSpec(getString(R.string.circle))
      .setIndicator(buddyTab)
      .setContent(buddyTabIntent);
    tabHost.addTab(buddyTabSpec);

    View moreTab = createTabView(tabIconWidth);
    ImageView moreTabIcon = (ImageView) moreTab.findViewById(R.id.icon);
    moreTabIcon.setImageDrawable(iconFactory.getUnselectedIcon(this, R.drawable.jalriro24));
    Intent moreTabIntent = new Intent().setClass(this, AboutUsActivity.class);
    TabHost.TabSpec moreTabSpec = tabHost.newTabSpec(getString(R.string.aboutUs))
        .setIndicator(moreTab)
        .setContent(moreTabIntent);
    tabHost.addTab(moreTabSpec);

    // Selecting tab 0 alone does not redraw icons or title, so both refreshes follow.
    tabHost.setCurrentTab(0);
    refreshTabIcons();
    updateTitle();
    // add click listener to each tab of the tabWidget
    for (int i = 0; i < 4; i++) {
      final int tabIndex = i;
      View tab = tabHost.getTabWidget().getChildAt(i);
      tab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          tabHost.setCurrentTab(tabIndex);
          refreshTabIcons();
          updateTitle();
        }
      });
    }

    // Runs after the tabs exist, so the menu is fully built beneath the account screen.
    if (needsAccountSetup()) {
      startAccountActivity();
    }
  }

  private boolean needsAccountSetup() {
    return !ssoController.isLoggedIn() && jalriroPref.isLoginRequired();
  }

  private void startAccountActivity() {
    Intent i = new Intent(this, AccountActivity.class);
    startActivity(i);
  }

  /**
   * Divides the display width by tabCount; a tabCount of 0 would throw, but the only caller passes
   * 4.
   */
  private int computeTabWidth(final int tabCount) {
    DisplayMetrics metrics = new DisplayMetrics();
    WindowManager windowMgr = getWindowManager();
    windowMgr.getDefaultDisplay().getMetrics(metrics);
    int width = metrics.widthPixels / tabCount;
    return width;
  }

  private View createTabView(final int width) {
    LayoutInflater inflater = LayoutInflater.from(this);
    // Inflating with the tab widget as root but not attaching gives the view layout params of the
    // widget's type, so getLayoutParams is non-null here.
    View tab = inflater.inflate(R.layout.app_tab_item, getTabWidget(), false);
    ViewGroup.LayoutParams params = tab.getLayoutParams();
    params.width = width;
    tab.setLayoutParams(params);
    return tab;
  }

  /**
   * For each of the four tabs, the current one gets the selected drawable and the rest the
   * unselected one; the drawable per index must match the ones set in onCreate.
   */
  private void refreshTabIcons() {
    if (tabHost != null) {
      for (int tabIndex = 0; tabIndex < 4; tabIndex++) {
        View tabView = tabHost.getTabWidget().getChildAt(tabIndex);
        ImageView tabIcon = (ImageView) tabView.findViewById(R.id.icon);
        if (tabIndex == tabHost.getCurrentTab()) {
          switch (tabIndex) {
            case 0: tabIcon.setImageDrawable(iconFactory.getSelectedIcon(this, R.drawable.ic_app)); break;
            case 1: tabIcon.setImageDrawable(iconFactory.getSelectedIcon(this, R.drawable.chat25)); break;
            case 2: tabIcon.setImageDrawable(iconFactory.getSelectedIcon(this, R.drawable.people)); break;
            case 3: tabIcon.setImageDrawable(iconFactory.getSelectedIcon(this, R.drawable.jalriro24)); break;
            default:
          }
        } else {
          switch (tabIndex) {
            case 0: tabIcon.setImageDrawable(iconFactory.getUnselectedIcon(this, R.drawable.ic_app)); break;
            case 1: tabIcon.setImageDrawable(iconFactory.getUnselectedIcon(this, R.drawable.chat25)); break;
            case 2: tabIcon.setImageDrawable(iconFactory.getUnselectedIcon(this, R.drawable.people)); break;
            case 3: tabIcon.setImageDrawable(iconFactory.getUnselectedIcon(this, R.drawable.jalriro24)); break;
            default:
          }
        }
      }
    }
  }

  @Override
  public void forwardTabCommand(final int cmdId) {
    // The current tab chooses the child, found by its tag string; tab 0 routes the command to
    // closeActivity, and the others to handleTabCommand. A current index outside 0–3 does nothing.
    switch (tabHost.getCurrentTab()) {
      case 0:
        AppLinksActivity linksAct = (AppLinksActivity) getLocalActivityManager().getActivity(getString(R.string.app));
        linksAct.closeActivity(cmdId);
        break;
      case 1:
        AppTalksActivity talkAct = (AppTalksActivity) getLocalActivityManager().getActivity(getString(R.string.talks));
        talkAct.handleTabCommand(cmdId);
        break;
      case 2:
        AppBuddiesActivity buddyAct = (AppBuddiesActivity) getLocalActivityManager().getActivity(getString(R.string.circle));
        buddyAct.handleTabCommand(cmdId);
        break;
      case 3:
        AboutUsActivity moreAct = (AboutUsActivity) getLocalActivityManager().getActivity(getString(R.string.aboutUs));
        moreAct.handleTabCommand(cmdId);
        break;        
    }
  }

  @Override
  public void forwardTabAction(final int actionId) {
    // Same routing as forwardTabCommand; tab 0 reloads its page with the action id, and the others
    // use handleTabAction.
    switch (tabHost.getCurrentTab()) {
      case 0:
        AppLinksActivity linksAct = (AppLinksActivity) getLocalActivityManager().getActivity(getString(R.string.app));
        linksAct.reloadPage(actionId);
        break;
      case 1:
        AppTalksActivity talkAct = (AppTalksActivity) getLocalActivityManager().getActivity(getString(R.string.talks));
        talkAct.handleTabAction(actionId);
        break;
      case 2:
        AppBuddiesActivity buddyAct = (AppBuddiesActivity) getLocalActivityManager().getActivity(getString(R.string.circle));
        buddyAct.handleTabAction(actionId);
        break;
      case 3:
        AboutUsActivity moreAct = (AboutUsActivity) getLocalActivityManager().getActivity(getString(R.string.aboutUs));
        moreAct.handleTabAction(actionId);
        break;        
    }
  }

  /**
   * Each tab sets the title from its name with 0 as the middle argument and either action or
   * Refresh as the right label; tab 3 shows R.string.more, not its tag string aboutUs.
   */
  private void updateTitle() {
    switch (tabHost.getCurrentTab()) {
      case 0:
        setTitlebar(R.string.app, 0, R.string.action);
        break;
      case 1:
        setTitlebar(R.string.talks, 0, R.string.Refresh);
        break;
      case 2:
        setTitlebar(R.string.circle, 0, R.string.action);
        break;
      case 3:
        setTitlebar(R.string.more, 0, R.string.Refresh);
        break;        
    }
  }

  /**
   * Fixed index 1 is the talks tab in onCreate's order, as index 2 is the circle tab below.
   */
  @Override
  public View getTalksTabView() {
    return tabHost.getTabWidget().getChildAt(1);
  }

  @Override
  public View getCircleTabView() {
    return tabHost.getTabWidget().getChildAt(2);
  }
}
