package com.yy.mobile.ui.home

/**
 * An action of the "other" type, which carries no data of its own.
 */
class OtherActionInfo : ActionInfo(type = TYPE_OTHER)
