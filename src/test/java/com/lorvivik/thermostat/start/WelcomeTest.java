/*
 * Covers the server selector that tapping the welcome logo opens: seven taps open
 * ApiServerFragment, while six leave the welcome screen as it was. The selection test starts a
 * second local API server on port 8086 and picks its row. The token each server's state holds
 * after a login then shows which server was used. The second server is stopped in a finally block.
 */
package com.lorvivik.thermostat.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.activities.MainActivity;
import com.lorvivik.thermostat.activities.WelcomeActivity;
import com.lorvivik.thermostat.fragments.welcome.ApiServerFragment;
import com.lorvivik.thermostat.fragments.welcome.WelcomeFragment;

import org.junit.Test;

import standin.ApiServer;

/** Job 2: the welcome screen and the API server selector behind seven taps on the logo. */
public class WelcomeTest extends StartTestCase {

    @Test
    public void sevenTapsPickTheServerUsedNext() {
        WelcomeActivity welcome = welcome();
        tapLogo(welcome, 7);
        ApiServerFragment servers = screen(welcome, ApiServerFragment.class);
        RecyclerView list = servers.requireView().findViewById(R.id.list);
        assertEquals("Local\nLocal 8086\n", texts(list));
        // The first row cannot be picked; the second row is the one tapped below.
        assertFalse(list.getChildAt(0).isEnabled());

        // Stopped in finally, so a failed assertion leaves nothing listening on 8086 for the next
        // test.
        ApiServer second = ApiServer.start(8086);
        try {
            tap(list.getChildAt(1));
            screen(welcome, WelcomeFragment.class);
            logIn(welcome, EMAIL, PASSWORD);
            assertTrue(next(welcome) instanceof MainActivity);
            synchronized (second.state()) {
                // One token on the chosen server and none on the default one show the login went
                // only to 8086.
                assertEquals(1, second.state().getAsJsonObject("tokens").size());
            }
            synchronized (api.state()) {
                assertEquals(0, api.state().getAsJsonObject("tokens").size());
            }
        } finally {
            second.stop();
        }
    }

    @Test
    public void sixTapsOpenNothing() {
        WelcomeActivity welcome = welcome();
        tapLogo(welcome, 6);
        // After time has passed, the container must still hold the welcome screen and not the
        // selector.
        settle(1000);
        assertTrue(fragmentIn(welcome, R.id.fragment_container) instanceof WelcomeFragment);
    }

    private static void tapLogo(WelcomeActivity welcome, int taps) {
        View logo = fragmentIn(welcome, R.id.fragment_container).requireView().findViewById(R.id.lorvivik_logo);
        for (int i = 0; i < taps; i++) {
            // Plain performClick without tap()'s looper idle, so the taps come in one burst.
            logo.performClick();
        }
    }
}
