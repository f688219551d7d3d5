package com.norvelio.silver_and_gold_price_calc.enums

import org.junit.Assert.assertEquals
import org.junit.Test

class PurityTest {

    @Test
    fun idFallbackAndFactorFollowFineness() {
        assertEquals(Purity.SILVER_925, Purity.fromId(Purity.SILVER_925.id))
        // An unknown or missing stored id falls back to 24K gold.
        assertEquals(Purity.GOLD_999, Purity.fromId("GOLD_1000"))
        assertEquals(Purity.GOLD_999, Purity.fromId(null))
        // Each constant's factor is the fineness in its name / 1000, and its metal is its prefix.
        Purity.entries.forEach {
            assertEquals(it.name, it.name.substringAfter('_').toFloat() / 1000f, it.factor, 1e-6f)
            assertEquals(it.name, Metal.valueOf(it.name.substringBefore('_')), it.metal)
        }
        assertEquals(listOf(Purity.PALLADIUM_999, Purity.PALLADIUM_950, Purity.PALLADIUM_500), Purity.forMetal(Metal.PALLADIUM))
    }
}
