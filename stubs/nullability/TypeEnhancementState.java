// Stands in for kotlin-reflect's JavaTypeEnhancementState: the report level for each annotation name.
package nullability;

import kotlin.jvm.functions.Function1;
import names.FqName;

public class TypeEnhancementState {
    public final Function1<FqName, ReportLevel> reportLevelFor;

    public TypeEnhancementState(Function1<FqName, ReportLevel> reportLevelFor) {
        this.reportLevelFor = reportLevelFor;
    }
}
