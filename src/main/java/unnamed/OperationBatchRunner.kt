package unnamed

/**
 * Util for running multiple operations from an array in sequence.
 */
internal suspend fun runOperations(
    operations: Array<OperationType>,
    addOwner: CoroutineOwner,
    removeOwner: TransactionHandle
) {
    // Each operation receives its array index, so NO_OP entries still consume an index and the
    // positions of later operations are preserved.
    for (opIdx in operations.indices) {
        when (operations[opIdx]) {
            OperationType.ADD -> addOwner.add(removeOwner, opIdx)
            OperationType.REMOVE -> addOwner.remove(removeOwner, opIdx)
            OperationType.NO_OP -> { }
        }
    }
}
