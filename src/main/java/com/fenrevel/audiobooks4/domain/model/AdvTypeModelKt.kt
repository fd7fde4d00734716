/*
 * Provider codes compared against the model's fields; NONE switches off interstitials.
 */
@file:JvmName("AdvTypeModelKt")

package com.fenrevel.audiobooks4.domain.model

val NONE = "NONE"
val OWN = "OWN"
val MY_TARGET = "MY_TARGET"
val FMS_ADV = "adv"
val FMS_ADV_GP = "adv_gp"
