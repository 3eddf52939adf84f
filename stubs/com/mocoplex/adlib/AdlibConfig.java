// A stand-in for the Adlib ad SDK: it records the ad platforms bound to it and loads none of them.
package com.mocoplex.adlib;

import java.util.HashMap;

public class AdlibConfig {
  static AdlibConfig instance= new AdlibConfig();
  HashMap<String, String> platforms= new HashMap<String, String>();

  public static AdlibConfig getInstance() {
    return instance;
  }

  public void bindPlatform(String name, String className) {
    platforms.put(name, className);
  }
}
