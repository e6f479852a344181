/*
 * Holds the description, display name, source url, icon url, storage name and viewer type of one
 * file to download, with identity based on url, name and storage name.
 */
package com.garvato.core.download;

public class DownLoadFileInfo {
    public String fileDescription;
    public String fileName;
    public String downloadUrl;
    public String iconUrl;
    public String storageName;
    public String fileType;

    public DownLoadFileInfo(String fileDescription, String fileName, String downLoadUrl, String iconUrl, String storageName, String fileType) {
        this.fileDescription = fileDescription;
        this.fileName = fileName;
        this.downloadUrl = downLoadUrl;
        this.iconUrl = iconUrl;
        this.storageName = storageName;
        this.fileType = fileType;
    }

    /**
     * Two entries are equal when downloadUrl, fileName and storageName all match, with null
     * matching only null; description, icon url and type are ignored, which is what the queue's
     * duplicate check relies on.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DownLoadFileInfo that = (DownLoadFileInfo) o;
        if (downloadUrl != null ? !downloadUrl.equals(that.downloadUrl) : that.downloadUrl != null) {
            return false;
        }
        if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null) {
            return false;
        }
        if (storageName != null ? !storageName.equals(that.storageName) : that.storageName != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = fileName != null ? fileName.hashCode() : 0;
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        result = 31 * result + (storageName != null ? storageName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The url appears under the label downLoadUrl.
        return "DownLoadFileInfo{" +
                "fileDescription='" + fileDescription + '\'' +
                ", fileName='" + fileName + '\'' +
                ", downLoadUrl='" + downloadUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", storageName='" + storageName + '\'' +
                ", fileType='" + fileType + '\'' +
                '}';
    }
}
