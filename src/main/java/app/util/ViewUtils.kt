/*
 * View helpers for visibility, haptic feedback and a one-time discovery pulse. The pulse's
 * animator is kept in the view's tag under discovery_animator_tag so that cancelDiscovery can stop
 * it later. DiscoveryPrefs holds a seen flag per key; the flag is read before any animation starts
 * and is written when the view is clicked or cancelDiscovery runs.
 */
package app.util

import android.animation.ObjectAnimator
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.norvelio.silver_and_gold_price_calc.R
import app.support.DiscoveryPrefs

/**
 * Pulses the view's alpha until [discoveryKey] is marked as seen; a click marks it seen
 * and then forwards to [onClick].
 */
fun View.animateDiscovery(
    discoveryKey: String,
    onClick: ((View) -> Unit)?,
) {
    // If the key has already been seen, no animation runs, and a click listener is set only when
    // onClick is given.
    if (DiscoveryPrefs.getFlag(discoveryKey)) {
        onClick?.let {
            setOnClickListener { view -> invokeDiscoveryClick(it, view) }
        }
        return
    }
    // One cycle fades alpha from 1 to 0.2 and back over 1.5 s, and it repeats until cancelled.
    val animator =
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0.2f, 1f).apply {
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = AccelerateDecelerateInterpolator()
        }
    setTag(R.id.discovery_animator_tag, animator)
    setOnClickListener { view -> onDiscoveryClick(discoveryKey, onClick, view) }
    if (isAttachedToWindow) {
        if (!DiscoveryPrefs.getFlag(discoveryKey)) {
            animator.start()
        }
    } else {
        // Defers the start until the first attach; the listener removes itself, so a later
        // reattach does not start the pulse again.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                if (!DiscoveryPrefs.getFlag(discoveryKey)) {
                    animator.start()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
    if (!isAttachedToWindow) {
        animator.cancel()
    } else {
        // On detach the animator is cancelled and this listener removes itself, so reattaching the
        // view does not restart the pulse.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                animator.cancel()
            }
        })
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.performHaptic() {
    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}

private fun invokeDiscoveryClick(
    onClick: (View) -> Unit,
    view: View,
) {
    onClick.invoke(view)
}

private fun onDiscoveryClick(
    discoveryKey: String,
    onClick: ((View) -> Unit)?,
    view: View,
) {
    // Marks the key as seen and stops the pulse before forwarding the click.
    view.cancelDiscovery(discoveryKey)
    onClick?.invoke(view)
}

fun View.cancelDiscovery(discoveryKey: String) {
    DiscoveryPrefs.markSeen(discoveryKey)
    (getTag(R.id.discovery_animator_tag) as? ObjectAnimator)?.cancel()
    // Alpha is reset because cancelling the animator can leave the view partly faded.
    alpha = 1f
    setTag(R.id.discovery_animator_tag, null)
}
