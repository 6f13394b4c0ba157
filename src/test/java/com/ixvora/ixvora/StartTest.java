package com.ixvora.ixvora;

import static org.junit.Assert.assertTrue;

import com.ixvora.ixvora.activity.MainActivity;
import com.ixvora.ixvora.activity.MainFeedActivity;
import com.ixvora.ixvora.activity.SplashActivity;
import com.ixvora.ixvora.fragment.PhoneFragment;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void newUserGetsThePhoneLogin() {
        start(SplashActivity.class);
        MainActivity main = next(MainActivity.class);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.contentContainer) instanceof PhoneFragment);
    }

    @Test
    public void savedLoginOpensTheFeedWithTheServersMembers() {
        saveLogin(register("+66811111111", "Somchai", 1, "19950101"), "+66811111111");
        start(SplashActivity.class);
        MainFeedActivity feed = next(MainFeedActivity.class);
        waitFor(() -> screen(feed).contains("Ploy") || screen(feed).contains("Mint"));
        System.out.println("feed: " + screen(feed));
        assertTrue(screen(feed).contains("Ploy"));
    }
}
