// Stand-in for the UMP consent form loader factory (renamed forms.FormLoaderFactory).
package forms;

import com.google.android.gms.internal.consent_sdk.c7;
import com.google.android.gms.internal.consent_sdk.t_2;
import com.google.android.gms.internal.consent_sdk.z5_2;

public final class FormLoaderFactory {
    public FormLoaderFactory(z5_2 context, c7 loader, c7 wrapped, c7 shared, z5_2 source, t_2 task, c7 timestamps) {
    }
}
