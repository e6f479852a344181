/*
 * Holds a mutable bucket name and object key pair, read and written through plain accessors.
 */
package com.yy.yycloud.bs2.transfer.target;

public class TransferTarget {
    /**
     * Both fields stay null until set, and setters accept any value unchecked.
     */
    private String bucketName;
    private String objectKey;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }
}
