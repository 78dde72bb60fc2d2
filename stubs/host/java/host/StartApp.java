/*
 * The start command (see README): runs the app's launch path in Robolectric, its host here, against
 * the backend stand-in: MyApplication, the launcher StartActivity, the privacy dialog of a first start
 * (agreed to, as a user would), then the screen the app opens; prints that screen and its texts.
 */
package host;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;
import com.obvarix.app.view.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Host.server();
        StartActivity start = Host.launch(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        DialogFragment dialog = Host.waitFor(() -> Host.fragment(start, DialogFragment.class));
        System.out.println("Screen: " + start.getClass().getSimpleName() + " with " + dialog.getClass().getSimpleName()
                + "\n  " + Host.texts(dialog.requireView()));
        dialog.requireView().findViewById(R.id.agreeButton).performClick();

        Activity home = Host.launchNext();
        // The default tab is the wiki: its categories and its toys come from the server.
        Host.waitUntil(() -> filled(home, R.id.categoryLV) && filled(home, R.id.toyProductLV));
        System.out.println("Screen: " + home.getClass().getSimpleName() + "\n  " + Host.texts(home.getWindow().getDecorView()));
    }

    private static boolean filled(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }
}
