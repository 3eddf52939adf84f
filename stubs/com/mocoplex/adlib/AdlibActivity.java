// A stand-in for the Adlib ad SDK: it shows a plain text naming the ad key where an ad would show.
package com.mocoplex.adlib;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdlibActivity extends Activity {
  String adlibKey;

  public void setAdlibKey(String key) {
    adlibKey= key;
  }

  public void setAdsContainer(int id) {
    TextView adView= new TextView(this);
    adView.setText(adlibKey);
    ((ViewGroup) findViewById(id)).addView(adView);
  }
}
