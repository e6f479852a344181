// Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (com.github.ctiao:DanmakuFlameMaster, not
// served): the text stuffer for styled (spanned) danmaku text; here it draws the plain text.
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends SimpleTextCacheStuffer {
}
