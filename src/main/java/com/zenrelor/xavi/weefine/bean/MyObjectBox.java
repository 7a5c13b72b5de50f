/*
 * Sets up an ObjectBox store builder for three entities. getModel describes each entity's id,
 * properties, types and flags through ModelBuilder and serialises the result to bytes. builder()
 * passes those bytes to a BoxStoreBuilder and registers the EntityInfo instance of each entity.
 * Every entity id and property id here must match the matching underscore metadata class, or the
 * cursors will write to ids that the model does not have.
 */
package com.zenrelor.xavi.weefine.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
    public static BoxStoreBuilder builder() {
        // The model bytes go in first. Each entity call after it supplies the runtime metadata and
        // cursor factory for one entity named in that model.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(CameraMediaBean_.__INSTANCE);
        builder.entity(QianListEntity_.__INSTANCE);
        builder.entity(QianLog_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // 3 is the highest entity id, and its long is the same one QianLog uses on its own id
        // call.
        modelBuilder.lastEntityId(3, 8260526401009052578L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityCameraMediaBean(modelBuilder);
        buildEntityQianListEntity(modelBuilder);
        buildEntityQianLog(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityCameraMediaBean(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CameraMediaBean");
        // lastPropertyId 9 matches videoImageUrl's id 9 and reuses that property's long.
        entityBuilder.id(1, 8819421780738336775L).lastPropertyId(9, 5838254768454062645L);
        entityBuilder.flags(1);
        // Across these builders, type code 6 goes with long fields, 9 with String fields and 7
        // with the float depth. The id properties are marked with flags(1).
        entityBuilder.property("id", 6).id(1, 2933809558023164469L).flags(1);
        entityBuilder.property("url", 9).id(2, 2360416276161042200L);
        entityBuilder.property("user", 9).id(5, 6177331460110559233L);
        entityBuilder.property("videoUrl", 9).id(6, 7909753697628508808L);
        entityBuilder.property("videoImageUrl", 9).id(9, 5838254768454062645L);
        // Each entity is closed before the next modelBuilder.entity call opens a new one.
        entityBuilder.entityDone();
    }

    private static void buildEntityQianListEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("QianListEntity");
        entityBuilder.id(2, 4576355720335583120L).lastPropertyId(3, 4133433756576531072L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6430553333942265356L).flags(1);
        entityBuilder.property("startTime", 6).id(2, 8663081021633397592L);
        entityBuilder.property("endTime", 6).id(3, 4133433756576531072L);
        entityBuilder.entityDone();
    }

    private static void buildEntityQianLog(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("QianLog");
        entityBuilder.id(3, 8260526401009052578L).lastPropertyId(4, 6363869701212455899L);
        entityBuilder.property("id", 6).id(1, 5186477436430879125L).flags(1);
        entityBuilder.property("parent", 6).id(2, 8971398430181574586L);
        entityBuilder.property("time", 6).id(3, 8644095657834517314L);
        entityBuilder.property("depth", 7).id(4, 6363869701212455899L);
        entityBuilder.entityDone();
    }
}
