/*
 * Two tests drive the app from SplashActivity. With no saved login, the splash must lead to
 * MainActivity showing the phone login fragment. With a login saved beforehand, it must reach the
 * feed and list members from the server. Each test prints the texts its screen shows.
 */
package com.ixvora.ixvora;

import static org.junit.Assert.assertTrue;

import com.ixvora.ixvora.activity.MainActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.fragment.PhoneFragment;

import org.junit.Test;

/** The program's start, both ways; it prints what each screen shows (the README's start example). */
public class StartTest extends AppTest {

    @Test
    public void newUserGetsThePhoneLogin() {
        start(SplashActivity.class);
        MainActivity main = next(MainActivity.class);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.contentContainer) instanceof PhoneFragment);
        System.out.println("MainActivity (phone login): " + screen(main));
    }

    @Test
    public void savedLoginOpensTheFeedWithTheServersMembers() {
        MainFeedActivity feed = startLoggedIn("+66811111111", "Somchai", 1, "19950101");
        // The feed fills in only after the server answers, so the test waits for one name before
        // checking for another.
        waitFor(() -> screen(feed).contains("Ploy"));
        System.out.println("MainFeedActivity (feed): " + screen(feed));
        assertTrue(screen(feed).contains("Mint"));
    }
}
