/*
 * Holds the server's activity settings: a current time, an on/off status for play credits, and a
 * nested PlayCreditsConfig. readFromPb copies all three from the protobuf message and hands the
 * nested part to PlayCreditsConfig.readFromPb.
 */
package com.heytap.mid_kit.common.awards.model;

import com.heytap.mid_kit.common.network.pb.PbAwardsConfig;

import java.io.Serializable;

public class AwardActivityConfig implements Serializable {

  private long curTime;
  private boolean playCreditsStatus;
  private PlayCreditsConfig config;

  public long getCurTime() {
    return curTime;
  }

  public void setCurTime(long curTime) {
    this.curTime = curTime;
  }

  public boolean isPlayCreditsStatus() {
    return playCreditsStatus;
  }

  public void setPlayCreditsStatus(boolean playCreditsStatus) {
    this.playCreditsStatus = playCreditsStatus;
  }

  public PlayCreditsConfig getConfig() {
    return config;
  }

  public void setConfig(
      PlayCreditsConfig config) {
    this.config = config;
  }


  public void readFromPb(PbAwardsConfig.ActivityConfig pb) {
    if (pb == null) {
      return;
    }
    curTime = pb.getCurTime();
    playCreditsStatus = pb.getPlayCreditsStatus();
    // The existing nested config object is reused and filled in place; it is only created on the
    // first read.
    if (config == null) {
      config = new PlayCreditsConfig();
    }
    config.readFromPb(pb.getPlayCreditsConfig());
  }
}
