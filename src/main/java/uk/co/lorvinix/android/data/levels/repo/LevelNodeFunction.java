/*
 * Pairs a LevelNode fixed at construction with the LevelNode passed to invoke and returns the
 * result of a node operation on the two. Index 0 calls LevelsLocalDataSource.removeMatchingNode,
 * any other index calls LevelsRepository.reloadMatchingNode, and in both the stored node goes
 * first.
 */
package uk.co.lorvinix.android.data.levels.repo;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.levels.model.LevelNode;

public final class LevelNodeFunction implements Function1 {
    // Selects which function body this instance runs
    public final int $caseIndex;
    public final LevelNode node;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$caseIndex) {
            case 0:
                return LevelsLocalDataSource.removeMatchingNode(this.node, (LevelNode) obj);
            default:
                return LevelsRepository.reloadMatchingNode(this.node, (LevelNode) obj);
        }
    }

    public LevelNodeFunction(LevelNode levelNode, int i) {
        this.$caseIndex = i;
        this.node = levelNode;
    }
}
