/*
 * Resolves internal, external and OTG storage paths from the StorageManager volume list, reached
 * through StorageReflector, in one of two modes chosen once at construction. If the config file
 * exists, loadConfig reads paths from XML and each refresh only matches volumes against those
 * paths to sort them by removability. Otherwise each refresh rebuilds all three from scratch by
 * classifying every volume. Every public query calls refreshVolumes first, so results follow the
 * volume list at the moment of the call, and state lookups then go through
 * StorageReflector.getVolumeState.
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
class MidStorageEnvironment extends BaseEnvironment {
	/**
	 * Fetched lazily from the first Context passed to any query, then reused for the object's
	 * lifetime.
	 */
	private StorageManager storageManager = null;
	/**
	 * These two become true in loadConfig only when the matching tag's text is true or yes
	 * (case-insensitive) or exactly 1; they are never reset to false.
	 */
	private boolean swapEnabled = false;
	private boolean hotplugEnabled = false;

	/**
	 * True only when the config file existed at construction; it fixes the refresh mode for the
	 * whole life of the object.
	 */
	private boolean useConfig = false;
	private String internalPath = null;
	private String externalPath = null;
	/**
	 * In config mode this is created and filled once from otgpath tags; in scan mode it is created
	 * on the first refresh and refilled each time.
	 */
	private List<String> otgPaths = null;

	MidStorageEnvironment() {
		loadConfig();
	}

	@Override
	public boolean isInternalStorageMounted(Context context) {
		return "mounted".equals(getInternalStorageState(context));
	}

	@Override
	public String getInternalStorageState(Context context) {
		refreshVolumes(context);
		return (internalPath == null ? null : StorageReflector.getVolumeState(storageManager, internalPath));
	}

	@Override
	public String getInternalStoragePath(Context context) {
		refreshVolumes(context);
		return internalPath;
	}

	@Override
	public File getInternalStorageFile(Context context) {
		refreshVolumes(context);
		return (internalPath == null ? null : new File(internalPath));
	}

	@Override
	public boolean isExternalStorageMounted(Context context) {
		return "mounted".equals(getExternalStorageState(context));
	}

	@Override
	public String getExternalStorageState(Context context) {
		refreshVolumes(context);
		return (externalPath == null ? null : StorageReflector.getVolumeState(storageManager, externalPath));
	}

	@Override
	public String getExternalStoragePath(Context context) {
		refreshVolumes(context);
		return externalPath;
	}

	@Override
	public File getExternalStorageFile(Context context) {
		refreshVolumes(context);
		return (externalPath == null ? null : new File(externalPath));
	}

	@Override
	public boolean isExternalStorageRemoved(Context context) {
		refreshVolumes(context);
		// A missing external path counts as removed, so true is returned whenever no SD volume was
		// identified.
		if (externalPath == null) return true;
		String state = StorageReflector.getVolumeState(storageManager, externalPath);
		if (DEBUG) {
			Log.i("IEnvironment", "the state of volume is: " + state);
		}
		return "removed".equals(state);
	}

    @Override
    public List<String> getOtgPaths(Context context) {
        refreshVolumes(context);
        // A read-only view of the live list, not a copy; in scan mode later refreshes clear and
        // refill the same list, so a view the caller keeps changes with it.
        return (otgPaths != null ? Collections.unmodifiableList(otgPaths) : null);
    }

    /**
     * Matches only the internal and external paths; OTG paths read from the config are never
     * compared here.
     */
    private boolean isVolumePath(String path) {
        if (path.equals(internalPath) || path.equals(externalPath)) {
            return true;
        }
        return false;
    }

	private void refreshVolumes(Context context) {
		if (useConfig) {
			if (storageManager == null) {
				storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
			}
			List<StorageVolume> volumeList = Arrays
					.asList(StorageReflector.getVolumeList(storageManager));
			List<StorageVolume> sublist = new ArrayList<>();
			if (volumeList == null) {
				return;
			}
			for (StorageVolume volume : volumeList) {
                String path = StorageReflector.getVolumePath(volume);
				if (isVolumePath(path)) {
					sublist.add(volume);
				}
			}
			// Config mode: a matched volume reported removable becomes the external path, any
			// other matched one the internal path. For example, if both configured volumes report
			// non-removable, the later one overwrites internalPath and externalPath keeps its
			// configured value.
			for (StorageVolume volume : sublist) {
                if (StorageReflector.isRemovable(volume)) {
                    externalPath = StorageReflector.getVolumePath(volume);
                } else {
                    internalPath = StorageReflector.getVolumePath(volume);
                }
			}
       } else {
            if (storageManager == null) {
                storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            }
            StorageVolume[] volumes = StorageReflector.getVolumeList(storageManager);
            if (DEBUG) {
                Log.d("IEnvironment", "the length of volumes[] is: " + volumes.length);
            }
            if (volumes == null) {
                return;
            }
            // Created once and cleared on each refresh before being filled again.
            if (otgPaths == null) {
                otgPaths = new ArrayList<>();
            }
            // Resetting all three before the loop means a volume that vanished since the last
            // refresh drops out of every result.
            otgPaths.clear();
            internalPath = null;
            externalPath = null;
            for (StorageVolume volume : volumes) {
                String path = StorageReflector.getVolumePath(volume);
                if (path != null) {
                    if (StorageReflector.isRemovable(volume)) {
                        // indexOf > 0 needs "sdcard" after the first character: /storage/sdcard1
                        // has it at index 9 and becomes external, while a removable path without
                        // it goes to the OTG list. If several match, the last one wins.
                        if (path.toLowerCase().indexOf("sdcard") > 0) {
                            externalPath = path;
                        } else {
                            otgPaths.add(path);
                        }
                    } else {
                        // Each non-removable volume overwrites this, so the last one in the list
                        // is kept.
                        internalPath = path;
                    }
                }
            }
            // With no non-removable volume, the SD card is reported as internal storage and
            // external becomes null.
            if (internalPath == null) {
                internalPath = externalPath;
                externalPath = null;
            }
		}
	}

	/**
	 * Runs once, from the constructor. Tags are matched by name anywhere in the document; for
	 * each, the parser steps one event and takes that event's text. A repeated internalsd or
	 * externalsd tag overwrites the earlier value, while each otgpath tag appends.
	 */
	private void loadConfig() {
		File configFile = new File(PathConstants.CONFIG_FILE);
		if (!configFile.exists()) {
			useConfig = false;
			return;
		}else{
			// useConfig is set before the file is opened, so a file that exists but cannot be read
			// still selects config mode, with null paths and an empty OTG list.
			useConfig = true;
		}

		otgPaths = new ArrayList<String>();
		FileReader configReader;
		try {
			configReader = new FileReader(configFile);
		} catch (FileNotFoundException e) {
			Log.w("IEnvironment", "Couldn't find or open apk_usbsd file " + configFile);
			return;
		}

		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(configReader);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						if (parser.getName().equals("swap")) {
							parser.next();
							String value = parser.getText();
							if ("true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value) ||
									"1".equals(value)) {
								swapEnabled = true;
							}
						} else if (parser.getName().equals("hotplug")) {
							parser.next();
							String value = parser.getText();
							if ("true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value) ||
									"1".equals(value)) {
								hotplugEnabled = true;
							}
						} else if (parser.getName().equals("internalsd")) {
							parser.next();
							internalPath = parser.getText();
						} else if (parser.getName().equals("externalsd")) {
							parser.next();
							externalPath = parser.getText();
						} else if (parser.getName().equals("otgpath")) {
							parser.next();
							otgPaths.add(parser.getText());
						}
					default:
						break;
				}
				eventType = parser.next();
			}
		} catch (Throwable e) {
			Log.w("IEnvironment", "Got exception parsing permissions.", e);
		} finally {
			try {
				configReader.close();
			} catch (IOException localIOException) {
			}
		}
	}
}
