package com.allerex.wifiaudiostreaming.dsp

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * FFT spectrum analyzer for a live PCM stream. Interleaved 16-bit frames are
 * folded to mono into a ring via [feedFrame] and analyzed via [snapshot] with a
 * log-spaced 512-point Hann FFT. Dependency-free: complex butterfly passes +
 * bit-reversal on Doubles.
 */
internal object AmbientSpectrumAnalyzer {

    /** Visualizer bar count. */
    const val NUM_BARS = 24
    private const val FFT_SIZE = 512
    private const val FLOOR_DB = -64.0
    private const val CEIL_DB = -9.0
    private const val F_MIN = 40.0
    private const val TILT_DB = 5.0
    private const val ATTACK = 0.5f
    private const val RELEASE = 0.14f
    private const val PEAK_GRAV = 0.008f

    // Reused FFT state.
    private val cosT = DoubleArray(FFT_SIZE / 2)
    private val sinT = DoubleArray(FFT_SIZE / 2)
    private val bitRev = IntArray(FFT_SIZE)
    private val window = DoubleArray(FFT_SIZE) { i ->
        0.5 - 0.5 * cos(2.0 * PI * i / (FFT_SIZE - 1))
    }
    private val binLo = IntArray(NUM_BARS)
    private val binHi = IntArray(NUM_BARS)
    private val fftRe = DoubleArray(FFT_SIZE)
    private val fftIm = DoubleArray(FFT_SIZE)

    init {
        for (i in 0 until FFT_SIZE / 2) {
            // The twiddles are e^(-2πi·k/N). Half a table is enough because every stage indexes
            // below N/2.
            cosT[i] = cos(-2.0 * PI * i / FFT_SIZE)
            sinT[i] = sin(-2.0 * PI * i / FFT_SIZE)
        }
        // Bit-reversal permutation table for the iterative butterfly FFT.
        var j = 0
        for (i in 0 until FFT_SIZE) {
            bitRev[i] = j
            var m = FFT_SIZE shr 1
            while (m in 1..j) { j -= m; m = m shr 1 }
            j += m
        }
        configure(48000)
    }

    // Log-spaced bar → FFT-bin ranges, rebuilt when the pcm sample rate changes.
    @Volatile private var configuredRate = 0

    // Mono ring (interleaved frames folded to mono), 512 samples (10.67 ms at 48k);
    // snapshot() linearizes a copy into the FFT when called.
    private val monoRing = DoubleArray(FFT_SIZE)
    private var monoWrite = 0
    private var sumSq = 0.0
    private var frameCount = 0L
    private val lock = Any()

    // Render state: smoothed bars, falling peaks and overall level.
    private val barsSmoothed = FloatArray(NUM_BARS)
    private val peaksOut = FloatArray(NUM_BARS)
    private val peakVel = FloatArray(NUM_BARS)
    private var levelSmoothed = 0f

    // ── Groove equalizer (dance mode) ──
    private const val METER_FLOOR = -52.0
    private const val GRV_RADIUS = 0.07f
    private const val GRV_CONTRAST = 0.85f
    private const val GRV_GATE_DB = 8f
    private const val GRV_SLOW = 0.012f
    private const val GRV_RELEASE = 0.30f
    private const val GRV_WHITEN = 0.25f
    private const val GRV_MAX_DEV = 22f
    const val GROOVE_MAX = 1.6f

    private val gvDb = FloatArray(NUM_BARS)
    private val gvSlow = FloatArray(NUM_BARS)
    private val gvSum = FloatArray(NUM_BARS + 1)
    private var gvReady = false

    @Volatile private var isActive = false

    /** Whether PCM has been captured since the last [reset]. */
    fun isActive(): Boolean = isActive

    /** (Re)build the log bin table for [sampleRate]. Idempotent. */
    fun configure(sampleRate: Int) {
        val rate = sampleRate.coerceAtLeast(8000)
        if (rate == configuredRate) return
        configuredRate = rate
        // The top edge is 92% of Nyquist, capped at 20 kHz and at least 160 Hz. At 48 kHz this
        // gives 20000, and at 8 kHz it gives 3680.
        val fMax = (rate / 2.0 * 0.92).coerceAtMost(20000.0).coerceAtLeast(160.0)
        val logMin = ln(F_MIN)
        val logMax = ln(fMax)
        val binHz = rate.toDouble() / FFT_SIZE
        for (i in 0 until NUM_BARS) {
            val fLo = exp(logMin + (logMax - logMin) * i / NUM_BARS)
            val fHi = exp(logMin + (logMax - logMin) * (i + 1) / NUM_BARS)
            // Bin 0 (DC) is never used. hi is at least lo, so every bar reads at least one bin and
            // the low bars may share one. At 48 kHz a bin is 93.75 Hz, so bar 0 (40–52 Hz) reads
            // bin 1 only.
            val lo = (fLo / binHz).toInt().coerceIn(1, FFT_SIZE / 2 - 1)
            val hi = (fHi / binHz).toInt().coerceIn(lo, FFT_SIZE / 2 - 1)
            binLo[i] = lo
            binHi[i] = hi
        }
    }

    /**
     * Fold interleaved 16-bit LE PCM frames to mono into the ring, accumulating
     * energy for the level meter.
     */
    fun feedFrame(buf: ByteArray, offset: Int, len: Int, channels: Int, sampleRate: Int = 48000) {
        // A sampleRate of zero or below keeps the current bin table.
        if (sampleRate > 0 && sampleRate != configuredRate) configure(sampleRate)
        if (len < 2) return
        val channelCount = channels.coerceAtLeast(1)
        val step = 2 * channelCount
        // A trailing partial frame is ignored.
        val frames = len / step
        var p = offset
        synchronized(lock) {
            for (i in 0 until frames) {
                var acc = 0
                for (c in 0 until channelCount) {
                    // The low byte is masked and the high byte keeps its sign, and toShort()
                    // restores the 16-bit signed range.
                    acc += ((buf[p].toInt() and 0xFF) or (buf[p + 1].toInt() shl 8)).toShort().toInt()
                    p += 2
                }
                val s = (acc / channelCount).toDouble()
                monoRing[monoWrite] = s
                // The oldest sample is overwritten, so monoWrite always points at the oldest
                // sample.
                monoWrite = (monoWrite + 1) % FFT_SIZE
                sumSq += s * s
            }
            frameCount += frames
            isActive = true
        }
    }

    /**
     * Render the current spectrum into [bars] (0..1, tilt + noise-floor applied,
     * log-spaced) and update [peaks] (held + gravity, falling caps). When
     * [grooveAmount] > 0 the bands first get the Groove contrast shaping.
     * Returns the smoothed overall level — 0..1 over a 52 dB RMS window.
     */
    fun snapshot(bars: FloatArray, peaks: FloatArray? = null, grooveAmount: Int = 0): Float {
        // Linearize the time-domain ring into the FFT (and grab RMS), briefly locked.
        val frames: Long
        val energy: Double
        synchronized(lock) {
            // Reading from monoWrite walks from the oldest sample to the newest, so the window
            // lines up with time order.
            var idx = monoWrite
            for (i in 0 until FFT_SIZE) {
                fftRe[i] = monoRing[idx] * window[i]
                fftIm[i] = 0.0
                idx = (idx + 1) % FFT_SIZE
            }
            frames = frameCount
            energy = sumSq
            // Energy is cleared on each call, so the level covers only the frames fed since the
            // previous snapshot. With no new frames the level target is 0.
            sumSq = 0.0
            frameCount = 0
        }
        fft()

        // Per-bar magnitude in dB. Track the loudest bar while we're here so the
        // Groove gate keys off this tick's peak.
        var loudestDb = Double.NEGATIVE_INFINITY
        for (i in 0 until NUM_BARS) {
            var maxPow = 0.0
            for (k in binLo[i]..binHi[i]) {
                val p = fftRe[k] * fftRe[k] + fftIm[k] * fftIm[k]
                if (p > maxPow) maxPow = p
            }
            // With the Hann window a full-scale sine peaks near FFT_SIZE/4 × 32768, so scaling by
            // 2/(FFT_SIZE/2) and by 1/32768 maps it to about 1.0, i.e. 0 dB.
            val mag = sqrt(maxPow) * 2.0 / (FFT_SIZE / 2) / (Short.MAX_VALUE + 1.0)
            val db = 20.0 * log10(mag + 1e-12) +
                TILT_DB * i / (NUM_BARS - 1).coerceAtLeast(1)
            if (db > loudestDb) loudestDb = db
            gvDb[i] = db.toFloat()
        }

        // grooveAmount is in percent, and 160 or more gives the maximum depth.
        val groove = (grooveAmount / 100f).coerceIn(0f, GROOVE_MAX)
        // Clearing gvReady makes the next groove frame reseed the slow reference from the current
        // bars.
        if (groove > 0f) applyGroove(groove, loudestDb) else gvReady = false
        // Release goes linearly from 0.14 to 0.30 as groove goes from 0 to 1.6. A grooveAmount of
        // 80 gives 0.22.
        val release = RELEASE + (groove / GROOVE_MAX).coerceIn(0f, 1f) * (GRV_RELEASE - RELEASE)
        for (i in 0 until NUM_BARS) {
            // This maps -64..-9 dB to 0..1, so -36.5 dB lands at 0.5.
            val target = ((gvDb[i] - FLOOR_DB) / (CEIL_DB - FLOOR_DB))
                .toFloat().coerceIn(0f, 1f)
            val cur = barsSmoothed[i]
            barsSmoothed[i] = cur + (target - cur) * if (target > cur) ATTACK else release
            if (i < bars.size) bars[i] = barsSmoothed[i]
            if (barsSmoothed[i] >= peaksOut[i]) {
                peaksOut[i] = barsSmoothed[i]
                peakVel[i] = 0f
            } else {
                // Peaks fall with growing speed: after three ticks a cap has dropped 0.008 + 0.016
                // + 0.024 = 0.048.
                peakVel[i] += PEAK_GRAV
                peaksOut[i] -= peakVel[i]
                if (peaksOut[i] < barsSmoothed[i]) { peaksOut[i] = barsSmoothed[i]; peakVel[i] = 0f }
            }
            if (peaks != null && i < peaks.size) peaks[i] = peaksOut[i]
        }

        val rms = if (frames > 0) sqrt(energy / frames) / 32768.0 else 0.0
        // The meter maps -52..0 dBFS RMS to 0..1.
        val level = ((20.0 * log10(rms + 1e-12) - METER_FLOOR) / (0.0 - METER_FLOOR))
            .toFloat().coerceIn(0f, 1f)
        // Level meter releases at 0.18 per tick.
        levelSmoothed += (level - levelSmoothed) * if (level > levelSmoothed) ATTACK else 0.18f
        return levelSmoothed
    }

    /** Full-spectrum tonal contrast over the current bar dB frame, mutating [gvDb] in
     *  place. [amount] ∈ 0..1.6 scales the depth (0 ⇒ neutral — no groove shaping). */
    private fun applyGroove(amount: Float, loudestDb: Double) {
        if (!gvReady) {
            for (i in 0 until NUM_BARS) gvSlow[i] = gvDb[i]
            gvReady = true
        }
        // Silence gate: fade the shaping out as the loudest bar nears the floor.
        val loud = ((loudestDb - FLOOR_DB) / GRV_GATE_DB).coerceIn(0.0, 1.0).toFloat()
        // Returning early leaves gvSlow unchanged during silence.
        if (loud <= 0f) return
        val g = amount * loud

        // Slow adaptive whitening reference (a gradual per-band average).
        var slowMean = 0f
        for (i in 0 until NUM_BARS) {
            gvSlow[i] += (gvDb[i] - gvSlow[i]) * GRV_SLOW
            slowMean += gvSlow[i]
        }
        slowMean /= NUM_BARS
        gvSum[0] = 0f
        // These are prefix sums: gvSum[hi] - gvSum[lo] is the sum of bars lo until hi.
        for (i in 0 until NUM_BARS) gvSum[i + 1] = gvSum[i] + gvDb[i]
        // round(24 × 0.07) = 2, so each bar is compared with the mean of up to 5 bars.
        val radius = (NUM_BARS * GRV_RADIUS).roundToInt().coerceIn(1, 12)
        for (i in 0 until NUM_BARS) {
            val lo = (i - radius).coerceAtLeast(0)
            val hi = (i + radius + 1).coerceAtMost(NUM_BARS)
            val avg = (gvSum[hi] - gvSum[lo]) / (hi - lo)
            val local = (gvDb[i] - avg) * GRV_CONTRAST
            val deviation = local - GRV_WHITEN * (gvSlow[i] - slowMean)
            val groovedDb = (gvDb[i] + deviation)
                .coerceIn(gvDb[i] - GRV_MAX_DEV, gvDb[i] + GRV_MAX_DEV)
            gvDb[i] += (groovedDb - gvDb[i]) * g
        }
    }

    /** Drop captured state. */
    fun reset() {
        synchronized(lock) {
            monoRing.fill(0.0)
            monoWrite = 0
            sumSq = 0.0
            frameCount = 0L
            isActive = false
        }
        barsSmoothed.fill(0f)
        levelSmoothed = 0f
        gvSlow.fill(0f)
        gvReady = false
    }

    private fun fft() {
        for (i in 0 until FFT_SIZE) {
            val j = bitRev[i]
            if (j > i) {
                var t = fftRe[i]; fftRe[i] = fftRe[j]; fftRe[j] = t
                t = fftIm[i]; fftIm[i] = fftIm[j]; fftIm[j] = t
            }
        }
        var len = 2
        while (len <= FFT_SIZE) {
            // Stage len takes every step-th twiddle, i.e. k·N/len.
            val step = FFT_SIZE / len
            val half = len / 2
            for (i in 0 until FFT_SIZE step len) {
                var ti = 0
                for (k in 0 until half) {
                    val wr = cosT[ti]; val wi = sinT[ti]
                    val a = i + k; val b = a + half
                    val tr = fftRe[b] * wr - fftIm[b] * wi
                    val tim = fftRe[b] * wi + fftIm[b] * wr
                    fftRe[b] = fftRe[a] - tr
                    fftIm[b] = fftIm[a] - tim
                    fftRe[a] += tr
                    fftIm[a] += tim
                    ti += step
                }
            }
            len = len shl 1
        }
    }
}
