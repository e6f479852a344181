package com.yy.mobile.fansclub.common

/**
 * What SecondConfirmationDialog asks to confirm; it travels in the dialog's arguments as a Serializable.
 */
enum class SecondConfirmationType {
    isJoinFansClub,
    notEnoughBlance,
    renewal
}
