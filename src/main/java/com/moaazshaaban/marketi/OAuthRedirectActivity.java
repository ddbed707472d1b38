/* Receives the OAuth redirect, keeps its URI for the oauthRedirect call and closes. */
package com.moaazshaaban.marketi;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

public class OAuthRedirectActivity extends Activity {
    public static String pendingRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null) {
            pendingRedirect = data.toString();
        }
        finish();
    }
}
