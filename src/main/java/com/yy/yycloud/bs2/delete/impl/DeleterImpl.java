/*
 * Deletes one file per call through a TransferManager and also acts as that manager's
 * SessionTokenProvider, supplying the token given to deleteFile. deleteFile stores the token,
 * bucket and key, then builds a DownloadRequest whose state listener forwards each TransferState
 * to a main-looper Handler. It then starts the delete with transferManager.delete. The handler
 * turns InProgress, Completed and Failed into the three listener callbacks and drops every other
 * state. The token is read and written under the instance lock.
 */
package com.yy.yycloud.bs2.delete.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.yy.yycloud.bs2.BS2ClientException;
import com.yy.yycloud.bs2.BS2ServiceException;
import com.yy.yycloud.bs2.Bs2Codes;
import com.yy.yycloud.bs2.token.SessionTokenProvider;
import com.yy.yycloud.bs2.delete.Deleter;
import com.yy.yycloud.bs2.dns.HttpDnsResolver;
import com.yy.yycloud.bs2.event.AsyncTransferStateListener;
import com.yy.yycloud.bs2.model.DownloadRequest;
import com.yy.yycloud.bs2.transfer.DeleteTransfer;
import com.yy.yycloud.bs2.transfer.Transfer;
import com.yy.yycloud.bs2.transfer.TransferManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DeleterImpl implements SessionTokenProvider, Deleter {
	private static final String TAG = "DeleterImpl";
	private String bucketName;
	private String fileKey;
	private DeleteTransfer currentTransfer;
	/**
	 * A set, so adding the same listener twice returns error, and the order callbacks run in
	 * across listeners is not fixed.
	 */
	private Set<DeleteListener> listeners = new HashSet<Deleter.DeleteListener>();
	/**
	 * Passes this as token provider; both getSessionToken overloads ignore their arguments and
	 * return the token last stored by deleteFile.
	 */
	private TransferManager transferManager = new TransferManager(this,
			new HttpDnsResolver());
	private String token;

	@Override
	public int deleteFile(String bucketName, String fileKey, String Token) {
		// All three must be non-null, otherwise invalidArgument (8) is returned and nothing is
		// stored or started.
		if (bucketName == null || fileKey == null || Token == null) {
			return Bs2Codes.ResultCode.invalidArgument;
		}
		synchronized (this) {
			this.token = Token;
		}
		this.bucketName = bucketName;
		this.fileKey = fileKey;

		DownloadRequest request = new DownloadRequest();
		request.withBucketName(this.bucketName).withKeyName(this.fileKey)
				.withTransferStateChangeListener(
						new AsyncTransferStateListener() {
							@Override
							public void HandleTransferStateChanged(
									Transfer.TransferState state) {
								// Only logged; failure reaches listeners through the Failed state.
								if (currentTransfer.getException() != null) {
									Log.i(TAG, "exception of delete: "
											+ currentTransfer.getException()
													.toString());
								}
								// Hands the state to the main looper so listener callbacks run on
								// the main thread.
								Message msg = handler.obtainMessage();
								msg.obj = state;
								msg.sendToTarget();
							}
						});
		currentTransfer = transferManager.delete(request);
		// Success here means the delete was started; the outcome arrives later through the
		// listeners.
		return Bs2Codes.ResultCode.successCode;
	}

	@Override
	public String getFileKey() {
		return this.fileKey;
	}

	@Override
	public String getBucket() {
		return this.bucketName;
	}

	@Override
	public int addEventListener(DeleteListener listener) {
		if (listeners.add(listener)) {
			return Bs2Codes.ResultCode.successCode;
		}
		return Bs2Codes.ResultCode.error;
	}

	@Override
	public int removeEventListener(DeleteListener listener) {
		if (listeners.remove(listener)) {
			return Bs2Codes.ResultCode.successCode;
		}
		return Bs2Codes.ResultCode.error;
	}

	// Delivers transfer state changes to the listeners on the main thread
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			Transfer.TransferState state = (Transfer.TransferState) msg.obj;
			Iterator<DeleteListener> it = listeners.iterator();
			while (it.hasNext()) {
				DeleteListener listener = it.next();
				// InProgress maps to onDeleteStart(0), Completed to onDeleted(0), Failed to
				// onDeleteFailed(21).
				switch (state) {
				case InProgress:
					listener.onDeleteStart(DeleterImpl.this,
							Bs2Codes.ResultCode.successCode);
					break;
				case Completed:
					listener.onDeleted(DeleterImpl.this,
							Bs2Codes.ResultCode.successCode);
					break;
				case Failed:
					listener.onDeleteFailed(DeleterImpl.this,
							Bs2Codes.ResultCode.failedCode);
					break;
				default:
					break;
				}
			}
		};
	};

	@Override
	public String getToken() {
		synchronized (this) {
			return token;
		}
	}

	@Override
	public String getSessionToken(String businessType, String bucketName,
			String fileKey) throws BS2ServiceException, BS2ClientException {
		synchronized (this) {
			return token;
		}
	}

	@Override
	public String getSessionToken(String businessType, String bucketName,
			String fileKey, int expireSeconds) throws BS2ServiceException,
			BS2ClientException {
		// expireSeconds is ignored; the same stored token is returned.
		synchronized (this) {
			return token;
		}
	}
}
