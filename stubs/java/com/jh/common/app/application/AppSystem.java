// Stands in for the app framework's application singleton: the app's context (set once by the app's start),
// its name and id, values of the assets XML files, and the settings file assets/settings.properties
// (a JVM system property of the same name overrides a setting, as the tests do).
package com.jh.common.app.application;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.Set;

public class AppSystem {
    private static final AppSystem instance = new AppSystem();
    private Context context;
    private Properties settings;

    public static AppSystem getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
        settings = null;
    }

    public String getAPPName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getAppId() {
        return readXMLFromAssets("appId.xml", "appId");
    }

    /** The text of the first element named key in the assets XML file, or null. */
    public String readXMLFromAssets(String file, String key) {
        if (System.getProperty(key) != null) {
            return System.getProperty(key);
        }
        try (InputStream in = context.getAssets().open(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && key.equals(parser.getName())) {
                    return parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getSetting(String key) {
        return System.getProperty(key, loadSettings().getProperty(key));
    }

    public Set<String> getSettingNames() {
        return loadSettings().stringPropertyNames();
    }

    private synchronized Properties loadSettings() {
        if (settings == null) {
            settings = new Properties();
            try (Reader reader = new InputStreamReader(context.getAssets().open("settings.properties"),
                    StandardCharsets.UTF_8)) {
                settings.load(reader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return settings;
    }
}
