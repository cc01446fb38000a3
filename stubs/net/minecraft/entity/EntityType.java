// Stand-in for Minecraft's EntityType: only the classification of the kind.
package net.minecraft.entity;

public class EntityType {
    private final EntityClassification classification;

    public EntityType(EntityClassification classification) {
        this.classification = classification;
    }

    public EntityClassification func_220339_d() {
        return classification;
    }
}
