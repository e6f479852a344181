/*
 * Resolves internal SD, external SD and OTG paths in one of two modes. Config mode applies when a
 * config file exists and is read once by the constructor. Scan mode rebuilds the paths from the
 * StorageManager volume list whenever a query calls update. Every query except isNestMounted runs
 * update first and then reads the cached fields, with volume states looked up live through
 * StorageApiReflector.
 */
package com.heytap.environment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

@TargetApi(18)
class XmlStorageEnvironment extends StorageEnvironmentBase {
    private boolean swapEnabled = false;
    private boolean hotplugEnabled = false;
    /**
     * True once the config file exists, even if opening or parsing it then fails; it fixes config
     * mode for the instance's life.
     */
    private boolean xmlConfigured = false;
    private String internalSdPath = null;
    private String externalSdPath = null;
    /**
     * Null until parsing or a scan creates it. In config mode it holds only the configured paths
     * and is never rescanned.
     */
    private List<String> otgPathList = null;
    private StorageManager storageManager;

    XmlStorageEnvironment() {
        parseXml();
    }

    @Override
    public boolean isInternalStorageMounted(Context context) {
        return "mounted".equals(getInternalStorageState(context));
    }

    @Override
    public String getInternalStorageState(Context context) {
        update(context);
        return internalSdPath == null ? null : StorageApiReflector.getVolumeState(storageManager, internalSdPath);
    }

    @Override
    public String getInternalStoragePath(Context context) {
        update(context);
        return internalSdPath;
    }

    @Override
    public File getInternalStorageDirectory(Context context) {
        update(context);
        if (internalSdPath == null) {
            return null;
        }
        return new File(internalSdPath);
    }

    @Override
    public boolean isExternalStorageMounted(Context context) {
        return "mounted".equals(getExternalStorageState(context));
    }

    @Override
    public String getExternalStorageState(Context context) {
        update(context);
        return externalSdPath == null ? null : StorageApiReflector.getVolumeState(storageManager, externalSdPath);
    }

    @Override
    public String getExternalStoragePath(Context context) {
        update(context);
        return externalSdPath;
    }

    @Override
    public File getExternalStorageDirectory(Context context) {
        update(context);
        if (externalSdPath == null) {
            return null;
        }
        return new File(externalSdPath);
    }

    @Override
    public boolean isExternalStorageRemoved(Context context) {
        update(context);
        if (externalSdPath == null) {
            return true;
        }
        String stateString = StorageApiReflector.getVolumeState(storageManager, externalSdPath);
        if (StorageEnvironmentBase.DEBUG) {
            Log.i("IEnvironment", "the state of volume is: " + stateString);
        }
        return "removed".equals(stateString);
    }

    @Override
    public List<String> getOtgPathList(Context context) {
        update(context);
        if (otgPathList == null) {
            return null;
        }
        // The view wraps the current list. Scan mode replaces that list on each update, so a view
        // handed out earlier keeps the old contents.
        return Collections.unmodifiableList(otgPathList);
    }

    /**
     * Exact string match, so a path differing only by a trailing slash is not matched.
     */
    private boolean isSd(String volumePath) {
        return volumePath.equals(internalSdPath) || volumePath.equals(externalSdPath);
    }

    /**
     * Config mode keeps only volumes whose path equals a configured path, then marks removable
     * ones external and the rest internal. Matching finishes before any field is written. E.g.
     * configured internal /a and external /b, with /a removable and /b not, end up as internal /b
     * and external /a.
     */
    private void update(Context context) {
        if (xmlConfigured) {
            if (storageManager == null) {
                storageManager = (StorageManager) context.getSystemService("storage");
            }
            List<StorageVolume> storageVolumeList = Arrays.asList(StorageApiReflector.getVolumeList(storageManager));
            List<StorageVolume> sdVolumes = new ArrayList<>();
            if (storageVolumeList == null) {
                return;
            }
            for (StorageVolume volume : storageVolumeList) {
                if (isSd(StorageApiReflector.getVolumePath(volume))) {
                    sdVolumes.add(volume);
                }
            }
            for (StorageVolume volume : sdVolumes) {
                if (StorageApiReflector.isRemovable(volume)) {
                    externalSdPath = StorageApiReflector.getVolumePath(volume);
                } else {
                    internalSdPath = StorageApiReflector.getVolumePath(volume);
                }
            }
            return;
        }
        // Scan mode rebuilds the OTG list on every call but overwrites the two SD paths only when
        // a volume matches, so values from earlier calls can remain.
        if (storageManager == null) {
            storageManager = (StorageManager) context.getSystemService("storage");
        }
        StorageVolume[] storageVolumes = StorageApiReflector.getVolumeList(storageManager);
        if (StorageEnvironmentBase.DEBUG) {
            Log.d("IEnvironment", "the length of volumes[] is: " + storageVolumes.length);
        }
        if (storageVolumes == null) {
            return;
        }
        otgPathList = new ArrayList<>();
        for (StorageVolume volume : storageVolumes) {
            String volumePath = StorageApiReflector.getVolumePath(volume);
            if (volumePath != null) {
                if (!StorageApiReflector.isRemovable(volume)) {
                    internalSdPath = volumePath;
                } else if (volumePath.toLowerCase().indexOf("sdcard") > 0) {
                    externalSdPath = volumePath;
                } else {
                    otgPathList.add(volumePath);
                }
            }
        }
        // On a first call where only a removable /mnt/sdcard exists, internal becomes /mnt/sdcard
        // and external becomes null.
        if (internalSdPath == null || internalSdPath.equals(externalSdPath)) {
            internalSdPath = externalSdPath;
            externalSdPath = null;
        }
    }

    /**
     * Reads the cached fields without calling update, so it reflects the last query. Any string
     * prefix counts, e.g. /storage/sd and /storage/sdcard.
     */
    public boolean isNestMounted() {
        String internalPath = internalSdPath;
        if (internalPath == null || externalSdPath == null) {
            return false;
        }
        if (internalPath.startsWith(externalSdPath) || externalSdPath.startsWith(internalSdPath)) {
            return true;
        }
        return false;
    }

    /**
     * Each element's value is whatever text event follows its start tag, read by stepping the
     * parser once.
     */
    private void parseXml() {
        File configFile = new File(PathConstants.CONFIG_FILE);
        if (!configFile.exists()) {
            xmlConfigured = false;
            return;
        }
        xmlConfigured = true;
        // Created before the file is opened, so a file that cannot be opened still leaves config
        // mode with an empty list.
        otgPathList = new ArrayList<>();
        FileReader fReader;
        try {
            fReader = new FileReader(configFile);
        } catch (FileNotFoundException e) {
            Log.w("IEnvironment", "Couldn't find or open apk_usbsd file " + configFile);
            return;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(fReader);
            int eventType = parser.getEventType();
            // Loops until event 1; only on event 2 is an element name read, and unknown names are
            // skipped.
            while (eventType != 1) {
                if (eventType != 0 && eventType == 2) {
                    if (parser.getName().equals("swap")) {
                        parser.next();
                        String value = parser.getText();
                        // Accepts true or yes in any case, or exactly 1; any other value leaves
                        // the flag false.
                        if ("true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value) || "1".equals(value)) {
                            swapEnabled = true;
                        }
                    } else {
                        if (parser.getName().equals("hotplug")) {
                            parser.next();
                            String value2 = parser.getText();
                            if ("true".equalsIgnoreCase(value2) || "yes".equalsIgnoreCase(value2) || "1".equals(value2)) {
                                hotplugEnabled = true;
                            }
                        } else if (parser.getName().equals("internalsd")) {
                            parser.next();
                            internalSdPath = parser.getText();
                        } else if (parser.getName().equals("externalsd")) {
                            parser.next();
                            externalSdPath = parser.getText();
                        } else if (parser.getName().equals("otgpath")) {
                            parser.next();
                            // Each repeated otgpath element appends, so duplicates are kept.
                            otgPathList.add(parser.getText());
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (Throwable e) {
            // A parse error stops reading but keeps the values set before it.
            Log.w("IEnvironment", "Got exception parsing permissions.", e);
        } finally {
            try {
                fReader.close();
            } catch (IOException e) {
            }
        }
    }
}
