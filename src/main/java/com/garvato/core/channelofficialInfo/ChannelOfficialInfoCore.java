/*
 * Declares the official-channel service contract: loading and looking up official info by channel
 * id (callback and Rx forms), the anchor schedule list, the program preview list with its expand
 * position and share link, reservation state queries and updates, and clear.
 */
package com.garvato.core.channelofficialInfo;

import com.yy.mobile.util.optional.Optional;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.CoreService;

import io.reactivex.Single;

import java.util.List;

public interface ChannelOfficialInfoCore extends CoreService {

    public void reqAnchorList(long sid, long ssid);

    void reqOfficialProgramInfo();

    OfficialInfo getOfficialProgramInfo(long programId);

    boolean isOfficialProgram(long programId);

    void requestProgramPreList();

    int getPreviewExpandPos();

    void setPreviewExpandPos(int pos);

    String getPreviewShareUrl();

    void isReserveProgramPreState(List<Integer> ids);

    void reserveProgramPreResult(int id, Uint32 action);

    void clear();

    Single<Optional<OfficialInfo>> getOfficialProgramInfoRx(long sid);
}
