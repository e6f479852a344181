package com.heytap.opnearmesdk;

/**
 * The account agent that LoginManager registers with AccountAgent when the phone runs the OP
 * account app. Sign-in is not rebuilt: this plain stand-in reaches no account app, and the
 * stand-in AccountAgent signs no one in.
 */
public class OPAccountAgentWrapper {
}
