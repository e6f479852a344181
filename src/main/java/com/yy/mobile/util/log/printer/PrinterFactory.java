package com.yy.mobile.util.log.printer;

/**
 * Each getPrinter call may return a new Printer2 instance.
 */
public interface PrinterFactory {

    /**
     * 根据{@link #getPrinter()}的生成Printer的信息生成Printer.
     *  
     * @return Printer2
     */
    public Printer2 getPrinter();

}
