// Stand-in for androidx.activity EdgeToEdge's hidden config-change view (renamed).
package app.dispatch;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public final class BarSetupView extends View {
    public final BarSetup setup;

    public BarSetupView(BarSetup setup, Context context) {
        super(context);
        this.setup = setup;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setup.run();
    }
}
