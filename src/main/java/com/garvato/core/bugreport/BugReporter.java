/*
 * Service contract for submitting bug text with image paths, where one variant also takes the time
 * the problem occurred.
 */
package com.garvato.core.bugreport;

import com.garvato.core.CoreService;

import java.util.ArrayList;

public interface BugReporter extends CoreService {
    void submitBug(String detail, ArrayList<String> imagePaths);
    void submitBugWithLog(String detail, String occurTime, ArrayList<String> imagePaths);
}
