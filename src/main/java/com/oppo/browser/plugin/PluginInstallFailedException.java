/*
 * An IOException subtype that carries only a detail message and adds no fields.
 */
package com.oppo.browser.plugin;

import java.io.IOException;

public class PluginInstallFailedException extends IOException
{
  public PluginInstallFailedException(String detailMessage)
  {
    super(detailMessage);
  }
}
