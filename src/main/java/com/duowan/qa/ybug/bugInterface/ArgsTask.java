/*
 * Callback contract that takes any number of untyped arguments.
 */
package com.duowan.qa.ybug.bugInterface;

public interface ArgsTask {
  public void run(Object... args);
}
