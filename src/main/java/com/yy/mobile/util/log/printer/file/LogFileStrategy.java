package com.yy.mobile.util.log.printer.file;

import java.io.File;

public interface LogFileStrategy {

    /**
     * 获取日志文件.
     *
     * @return File
     */
    public File getFile();

    /**
     * 查询日志文件路径是否已经改变.
     *
     * @param newLogDir  新的目录
     * @param newLogName 新的文件名
     */
    public void updatePath(String newLogDir, String newLogName);

    /**
     * 强制创建新文件，如果文件已经存在的话.
     *
     * @return File
     */
    public File createNewFileForce();

}
