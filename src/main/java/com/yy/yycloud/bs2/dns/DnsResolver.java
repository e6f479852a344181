/*
 * Resolves a host name into a list of IP address strings.
 */
package com.yy.yycloud.bs2.dns;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;

import java.util.List;

public interface DnsResolver {

	List<String> resovle(String host) throws BS2ServiceException, BS2ClientException;

}
