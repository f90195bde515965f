package h.b.a;
// Stand-in for XXPermissions' OnPermissionCallback: a = granted (all = every one asked), b = denied.

import java.util.List;

public interface d_2 {
    void a(List<String> granted, boolean all);

    /** never: none of the denied permissions may be asked again (no rationale allowed). */
    void b(List<String> denied, boolean never);
}
