package work

/**
 * A [WorkRequest] for work that runs once.
 *
 * @see OneTimeWorkRequest
 * @see OneTimeWorkRequest.Builder
 */
class OneTimeWorkRequest(
    builder: Builder
) : WorkRequest(
    builder.id,
    builder.mWorkSpec,
    builder.mTags
) {

    /**
     * A [WorkRequest.Builder] for [OneTimeWorkRequest]s.
     */
    class Builder
        (workerClass: Class<out ListenableWorker>) : WorkRequest.Builder<Builder, OneTimeWorkRequest>(
        workerClass
    ) {
        // Returning this lets setters inherited from WorkRequest.Builder keep the concrete Builder
        // type when chained.
        override fun self(): Builder {
            return this
        }

        /**
         * Builds the [OneTimeWorkRequest].
         *
         * @return A [OneTimeWorkRequest].
         */
        override fun buildInternal(): OneTimeWorkRequest {
            // Backoff criteria cannot be combined with a device-idle constraint; build fails with
            // IllegalArgumentException in that case.
            require(!(mBackoffCriteriaSet && mWorkSpec.constraints.requiresDeviceIdle())) {
                "Cannot set backoff criteria on an idle mode job"
            }
            return OneTimeWorkRequest(this)
        }
    }

    companion object {

        /**
         * Creates a [OneTimeWorkRequest] for the given [ListenableWorker] class.
         *
         * @param workerClass The class that extends [ListenableWorker]
         * @return The created [OneTimeWorkRequest]
         */
        @JvmStatic
        fun create(workerClass: Class<out ListenableWorker>): OneTimeWorkRequest {
            // Uses default builder settings, so no backoff, tags or constraints are added.
            return Builder(workerClass).build()
        }
    }
}
