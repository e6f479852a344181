package com.yy.config.liveconfig.data

/**
 * The config kind of the modify-info guide; the config source only names its class.
 */
class ModifyInfoGuideConfig : LiveConfig
