package progress

/** Reports how far a long task has got. */
class ProgressReporter {
    abstract class ProgressListener {
        abstract fun onProgress(percent: Int)
    }
}
