package com.yy.mobile.ui.personalcard.presenter

import com.yy.mobile.ui.personalcard.component.PersonalCardView

/**
 * The presenter of the live room's personal cards (NormalPersonalCardComponent and
 * AnchorPersonalCardComponent): BasePersonalCardPresenter as it stands.
 */
class PersonalCardPresenter : BasePersonalCardPresenter<PersonalCardView>()
