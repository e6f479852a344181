/*
 * Abstract KindStorage that holds another KindStorage for subclasses to delegate to.
 */
package com.duowan.kindsActivity

import com.duowan.mobile.main.kinds.KindStorage

abstract class BaseKindStorage(val storage: KindStorage) : KindStorage
