/*
 * Immutable settings for opening one SQLite database: the file name, the schema version, the
 * lifecycle listener, and whether the file goes to a custom output directory. Instances are meant
 * to come from Builder, whose build() checks the required fields before they are copied into the
 * final fields.
 */
package com.ixtavio.cmn.an.io.db;

import com.ixtavio.cmn.strings.StringUtils;

/**
 * 1.数据库名称、
 * 2.数据库版本号、
 * 3.数据库代理IDBAction、
 * 4.是否输出到非默认路径
 * 5.输出目录（DBAction是供外部使用者实现的代理，其中有一系列回调函数：onCreate,onUpgrade等）
 */
public final class DbParams {

    //sqlite数据库名称
    public final String dbName;

    //数据库版本(从1开始)
    public final int dbVer;

    //数据库操作回调监听
    public final DbActionListener action;

    //是否需要将数据库输出到非默认路径，默认为false
    public final boolean isOut;

    //输出目录
    public final String outDir;

    /**
     * Copies the builder's values as they are, with no checks; only build() validates, so calling
     * this constructor directly can give a null name or listener.
     */
    public DbParams(Builder builder) {
        this.dbName = builder.dbName;
        this.dbVer = builder.dbVer;
        this.action = builder.action;
        this.isOut = builder.isOut;
        this.outDir = builder.outDir;
    }

    @Override
    public String toString() {
        return "DBParams{" +
                "dbName='" + dbName + '\'' +
                ", dbVer=" + dbVer +
                ", idbAction=" + action +
                ", isOut=" + isOut +
                ", outDir='" + outDir + '\'' +
                '}';
    }

    public static class Builder {

        //数据库名称-必需字段
        private String dbName;

        //数据库版本-必需字段
        private int dbVer;

        //数据库代理IDBAction，-必需字段
        private DbActionListener action;

        //是否指定非默认路径，默认false
        private boolean isOut = false;

        //输出目录，isOut为true时使用
        private String outDir;

        public Builder setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public Builder setDbVer(int dbVer) {
            this.dbVer = dbVer;
            return this;
        }

        public Builder setIdbAction(DbActionListener action) {
            this.action = action;
            return this;
        }

        /**
         * Only stores the directory; it takes effect where a caller checks that isOut is true and
         * outDir is non-empty, as IgSqliteManager does.
         */
        public Builder setOurDir(String outDir) {
            this.outDir = outDir;
            return this;
        }

        public Builder setOut(boolean isOut) {
            this.isOut = isOut;
            return this;
        }

        /**
         * The name and listener are checked first and raise NullPointerException; a version of 0
         * or less then raises a plain Exception, so dbVer 0 fails and 1 passes. isOut and outDir
         * are not checked.
         */
        public DbParams build() throws Exception {
            //name、版本、actionListener必需设置。
            if (StringUtils.isNullOrEmpty(this.dbName) || (null == action)) {
                throw new NullPointerException("dbName or idbAction is null.");
            }

            if (this.dbVer <= 0) {
                throw new Exception("dbVer shouldn't smaller than 1.");
            }
            return new DbParams(this);
        }
    }
}
