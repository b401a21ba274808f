// Stands in for kotlin-reflect's AnnotationTypeQualifierResolver: resolves JSR-305 nicknames
// (annotations meta-annotated with a type qualifier) to the qualifier they stand for.
package nullability;

import annotations.AnnotationDescriptor;
import java.util.HashMap;
import java.util.Map;
import names.FqName;

public class QualifierResolver {
    private final Map<FqName, AnnotationDescriptor> nicknames = new HashMap<>();
    private final ReportLevel jsr305Level;

    public QualifierResolver(ReportLevel jsr305Level) {
        this.jsr305Level = jsr305Level;
    }

    public void addNickname(FqName nickname, AnnotationDescriptor qualifier) {
        nicknames.put(nickname, qualifier);
    }

    public AnnotationDescriptor resolveNickname(AnnotationDescriptor annotation) {
        return nicknames.get(annotation.getFqName());
    }

    /**
     * Ignores the annotation: every one gets the single global level, unlike kotlin-reflect's
     * per-annotation levels.
     */
    public ReportLevel reportLevelOf(AnnotationDescriptor annotation) {
        return jsr305Level;
    }
}
