/*
 * Stores a sparse row of weights keyed by variable id in three parallel arrays, with nextIndices
 * linking slots from head. add accumulates a weight and drops an entry once it reaches near zero,
 * put overwrites or removes, and remove unlinks and frees a slot. Inserts reuse freed slots,
 * marked by id -1, and the arrays double when none is free. Each insertion raises variable.w and
 * calls a with the cache; each removal lowers w and may call b. The getters walk the list, so they
 * take time linear in size.
 */
package unnamed;

import java.util.Arrays;

// Entries form a linked list ordered by variable id, kept in parallel arrays
public final class WeightedVariableRow {
    public final SolverCache cache;
    public final LocationSource solverVariables;

    /**
     * Starts at 8 and doubles on each growth; it always equals the length of the three arrays.
     */
    public int capacity;
    /**
     * Slot of the first linked entry, or -1 when the row is empty.
     */
    public int head;

    public int size;
    /**
     * Last slot handed out while not full; once full, remove points it at the freed slot so the
     * next insert can reuse it.
     */
    public int tail;
    public int[] nextIndices;
    public int[] variableIds;
    public float[] weights;

    /**
     * Set when tail reaches the end of the arrays; from then on new slots come from freed ones or
     * a search for id -1.
     */
    public boolean full;

    public WeightedVariableRow(SolverCache solverCache, LocationSource solverVariables) {
        this.cache = solverCache;
        this.solverVariables = solverVariables;


        size = 0;
        tail = -1;
        full = false;
        capacity = 8;

        variableIds = new int[8];
        nextIndices = new int[8];
        weights = new float[8];
        head = -1;
    }

    public final void add(SolverVariable variable, float weight, boolean addOnlyIfNotExists) {
        // Weights with magnitude below 0.001 are ignored outright, so adding 0.0005 changes
        // nothing.
        boolean isNearZero = weight > -1.0E-3f && weight < 1.0E-3f;
        if (!isNearZero) {
            var cache = this.cache;
            var head = this.head;
            if (head != -1) {
                int currentIndex = 0;
                int prevIndex = -1;
                // The walk also stops after size steps, so it cannot run past the linked entries.
                while (head != -1 && currentIndex < size) {
                    var varId = this.variableIds[head];
                    var targetId = variable.m;
                    if (varId == targetId) {
                        var mv = this.weights;
                        var newWeight = mv[head] + weight;
                        // An accumulated weight below 0.001 in magnitude is snapped to 0; for
                        // example 0.5 plus -0.4995 gives 0.0005, which becomes 0 and removes the
                        // entry.
                        boolean nearZero = newWeight > -1.0E-3f && newWeight < 1.0E-3f;
                        if (nearZero) {
                            newWeight = 0.0f;
                        }
                        mv[head] = newWeight;
                        if (newWeight == 0.0f) {
                            // Unlinks the entry: a first entry moves head forward, any other is
                            // bypassed from its predecessor.
                            if (head == this.head) {
                                this.head = this.nextIndices[head];
                            } else {
                                this.nextIndices[prevIndex] = this.nextIndices[head];
                            }
                            if (addOnlyIfNotExists) {
                                variable.b(cache);
                            }
                            if (full) {
                                this.tail = head;
                            }
                            var refCount = variable.w;
                            variable.w = refCount - 1;
                            this.size--;
                        }
                        return;
                    }

                    // prevIndex ends as the last entry with a smaller id, which is where a new
                    // entry is spliced in to keep the order.
                    if (varId < targetId) {
                        prevIndex = head;
                    }

                    head = this.nextIndices[head];
                    currentIndex++;
                }

                // Find a free slot for the new entry
                head = this.tail;
                // While not full the candidate is the slot after tail; when full, tail's slot is
                // used only if freed, and otherwise the candidate is pushed past the end to force
                // a search.
                int newTail = head + 1;
                if (full) {
                    int[] ids = this.variableIds;
                    if (ids[head] != -1) {
                        head = ids.length;
                    }
                } else {
                    head = newTail;
                }
                // Past the end but with free room, the first slot whose id is -1 is taken.
                if (head >= variableIds.length && size < variableIds.length) {
                    newTail = 0;
                    while (newTail < variableIds.length) {
                        if (variableIds[newTail] == -1) {
                            head = newTail;
                            break;
                        }
                        newTail++;
                    }
                }
                var ids2 = this.variableIds;
                // No free slot: capacity doubles and the new entry gets the first new slot; with 8
                // slots all in use the arrays grow to 16, the entry goes in slot 8, and tail
                // becomes 7 and then 8 below.
                if (head >= ids2.length) {
                    head = ids2.length;
                    capacity *= 2;
                    full = false;
                    this.tail = head - 1;
                    this.weights = Arrays.copyOf(this.weights, capacity);
                    this.variableIds = Arrays.copyOf(this.variableIds, capacity);
                    this.nextIndices = Arrays.copyOf(this.nextIndices, capacity);
                }
                this.variableIds[head] = variable.m;
                this.weights[head] = weight;
                if (prevIndex != -1) {
                    this.nextIndices[head] = this.nextIndices[prevIndex];
                    this.nextIndices[prevIndex] = head;
                } else {
                    this.nextIndices[head] = this.head;
                    this.head = head;
                }
                // The count and the call to a happen only for a new entry; accumulating into an
                // existing one leaves them unchanged.
                variable.w++;
                variable.a(cache);
                this.size++;
                if (!full) {
                    this.tail++;
                }
                // Clamps tail to the last slot and marks the row full when it runs off the end.
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = variableIds.length - 1;
                }
                return;
            }

            // Empty-row path: slot 0 becomes the only entry.
            this.head = 0;
            this.weights[0] = weight;
            this.variableIds[0] = variable.m;
            this.nextIndices[0] = -1;
            variable.w++;
            variable.a(cache);
            this.size++;
            if (!this.full) {
                var tail = ++this.tail;
                if (tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = variableIds.length - 1;
                }
            }
        }
    }

    public final void clear() {
        var head = this.head;
        int i = 0;
        while (head != -1 && i < this.size) {
            var variables = this.solverVariables.variables;
            // Ids are used as indexes into solverVariables.variables, so every stored id must be a
            // valid index there; null slots are skipped.
            var it = (SolverVariable) ((SolverVariable[]) variables)[this.variableIds[head]];
            if (it != null) {
                it.b(this.cache);
            }
            head = this.nextIndices[head];
            i++;
        }

        // Only the list state is reset; the array contents stay, and inserts start again from slot
        // 0 since tail is -1.
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    public final float getWeight(SolverVariable variable) {
        var head = this.head;
        int i = 0;
        while (head != -1 && i < this.size) {
            if (this.variableIds[head] == variable.m) {
                return this.weights[head];
            }
            head = this.nextIndices[head];
            i++;
        }

        // A variable not in the row reads as weight 0, the same as one that was removed.
        return 0.0f;
    }

    public final int size() {
        return this.size;
    }

    public final SolverVariable getVariable(int targetIndex) {
        var head = this.head;
        int i = 0;
        while (head != -1 && i < this.size) {
            if (i == targetIndex) {
                // Position counts along the linked order, not by slot; an index at or past size
                // gives null.
                return ((SolverVariable[]) this.solverVariables.variables)[this.variableIds[head]];
            }
            head = this.nextIndices[head];
            i++;
        }

        return null;
    }

    public final float getWeightAt(int targetIndex) {
        var head = this.head;
        int i = 0;
        while (head != -1 && i < this.size) {
            if (i == targetIndex) {
                return this.weights[head];
            }
            head = this.nextIndices[head];
            i++;
        }

        return 0.0f;
    }

    public final void put(SolverVariable variable, float weight) {
        // Only an exact 0 removes the entry, with b called; unlike add, small non-zero weights are
        // stored as given.
        if (weight == 0.0f) {
            this.remove(variable, true);
        } else {
            var cache = this.cache;
            var head = this.head;
            if (head == -1) {
                this.head = 0;
                this.weights[0] = weight;
                this.variableIds[0] = variable.m;
                this.nextIndices[0] = -1;
                variable.w++;
                variable.a(cache);
                this.size++;
                if (!this.full) {
                    var tail = ++this.tail;
                    if (tail >= this.variableIds.length) {
                        this.full = true;
                        this.tail = variableIds.length - 1;
                    }
                }
            } else {
                int currentIndex = 0;
                int prevIndex = -1;

                while (head != -1 && currentIndex < this.size) {
                    if (this.variableIds[head] == variable.m) {
                        // An existing entry is overwritten in place, without changing w or calling
                        // a.
                        this.weights[head] = weight;
                        return;
                    }

                    if (this.variableIds[head] < variable.m) {
                        prevIndex = head;
                    }

                    head = this.nextIndices[head];
                    currentIndex++;
                }

                // Find a free slot for the new entry
                head = this.tail;
                int newTail = head + 1;
                if (full) {
                    int[] ids = this.variableIds;
                    if (ids[head] != -1) {
                        head = ids.length;
                    }
                } else {
                    head = newTail;
                }

                if (head >= variableIds.length && size < variableIds.length) {
                    newTail = 0;
                    while (newTail < variableIds.length) {
                        if (variableIds[newTail] == -1) {
                            head = newTail;
                            break;
                        }
                        newTail++;
                    }
                }

                var ids2 = this.variableIds;
                if (head >= ids2.length) {
                    head = ids2.length;
                    capacity *= 2;
                    full = false;
                    this.tail = head - 1;
                    this.weights = Arrays.copyOf(this.weights, capacity);
                    this.variableIds = Arrays.copyOf(this.variableIds, capacity);
                    this.nextIndices = Arrays.copyOf(this.nextIndices, capacity);
                }
                this.variableIds[head] = variable.m;
                this.weights[head] = weight;
                if (prevIndex != -1) {
                    this.nextIndices[head] = this.nextIndices[prevIndex];
                    this.nextIndices[prevIndex] = head;
                } else {
                    this.nextIndices[head] = this.head;
                    this.head = head;
                }
                variable.w++;
                variable.a(cache);
                currentIndex = ++this.size;
                if (!this.full) {
                    var tail = this.tail + 1;
                    this.tail = tail;
                }
                // Besides the tail check, put also marks the row full once size reaches the array
                // length.
                if (currentIndex >= this.variableIds.length) {
                    this.full = true;
                }
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = variableIds.length - 1;
                }
            }
        }
    }

    public final float remove(SolverVariable variable, boolean addOnlyIfNotExists) {
        var head = this.head;
        if (head != -1) {
            int currentIndex = 0;
            int prevIndex = -1;
            // Here prevIndex follows every entry, since unlinking needs the exact predecessor
            // rather than the last smaller id.
            while (head != -1 && currentIndex < this.size) {
                if (this.variableIds[head] == variable.m) {
                    if (head == this.head) {
                        this.head = this.nextIndices[head];
                    } else {
                        this.nextIndices[prevIndex] = this.nextIndices[head];
                    }
                    if (addOnlyIfNotExists) {
                        variable.b(this.cache);
                    }
                    var refCount = variable.w;
                    variable.w = refCount - 1;
                    this.size--;
                    // Marking the slot -1 lets the free-slot search in add and put find it again.
                    this.variableIds[head] = -1;
                    if (full) {
                        this.tail = head;
                    }
                    // Returns the removed weight, or 0 below when the variable is absent.
                    return this.weights[head];
                }
                prevIndex = head;
                head = this.nextIndices[head];
                currentIndex++;
            }
        }
        return 0.0f;
    }

    @Override
    public final String toString() {
        var s = "";
        var head = this.head;
        int i = 0;
        while (head != -1 && i < this.size) {
            // Each entry adds " -> weight : variable", so a two-entry row reads like " -> 2.0 : x
            // -> -1.0 : y" with each variable's own string.
            s = s + " -> ";
            s = StringUtils.builderOf(s).append(this.weights[head]).append(" : ").toString();

            var variables = this.solverVariables.variables;
            s = StringUtils.builderOf(s).append(((SolverVariable[]) variables)[this.variableIds[head]]).toString();
            head = this.nextIndices[head];
            ++i;
        }

        return s;
    }
}
