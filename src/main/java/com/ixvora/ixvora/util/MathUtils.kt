package com.ixvora.ixvora.util

import kotlin.random.Random

/**
 * A random number in [from, until), used to pick which ad band a draw falls in.
 */
fun decimalRandom(from: Double, until: Double): Double {
    return Random.nextDouble(from, until)
}
