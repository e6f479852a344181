package com.duowan.qa.ybug.bugInterface;

/**
 * Argument-less callback, used for start, before-sending and after-sending hooks.
 */
public interface Task {
  void run();
}
