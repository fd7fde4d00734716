package com.fenrevel.audiobooks4.ui.playback

/**
 * The order id is appended directly after the trailing "order_id=".
 */
val BOOK_SAVING_PAYMENT_URL =
    "https://shop.example/payment/yoomoney_book_saving_payment.php?order_id="
