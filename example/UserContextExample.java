/*
 * Builds a sample user from four orgs and three roles, prints what AuthorizedUser derives from
 * them, then writes the user as JSON under the UserInfo view and reads it back. The org, role and
 * codes helpers only fill beans and sort codes; every derived value comes from AuthorizedUser's
 * getters. Writing under UserInfo keeps the properties tagged with that view or with a view it
 * extends.
 */
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import com.calnelor.tenant.security.core.domain.Org;
import com.calnelor.tenant.security.core.domain.OrgType;
import com.calnelor.tenant.security.core.domain.view.UserView;
import com.calnelor.tenant.security.token.domain.TokenRole;

import java.util.List;
import java.util.Set;

/**
 * 调用方示例: 构造用户上下文, 打印其组织、公司、角色, 以 UserView.UserInfo 写成 JSON 再读回
 */
public class UserContextExample {

    /**
     * Concrete org type that passes itself as Org's type argument and adds nothing of its own.
     */
    public static class ExampleOrg extends Org<ExampleOrg> {
    }

    public static void main(String[] args) throws Exception {
        ExampleOrg group = org(1L, "G1", OrgType.GROUP, "/1/", null, null, null);
        ExampleOrg host = org(2L, "C1", OrgType.COMPANY, "/1/2/", 2L, true, "TAX-C1");
        ExampleOrg dept = org(3L, "D1", OrgType.OTHER, "/1/2/3/", 2L, null, null);
        ExampleOrg other = org(4L, "C2", OrgType.COMPANY, "/1/4/", 4L, false, "TAX-C2");

        AuthorizedUser<ExampleOrg, TokenRole> user = new AuthorizedUser<>();
        user.setId(100L);
        user.setTenantId(10L);
        user.setUsername("alice");
        user.setMobile("13800000000");
        user.setModules("C1");
        // Roles 1 and 7 share type 1 and role 8 has type 2, so getRoleMaps should print counts 2
        // and 1; role id 1 is what isAdmin looks for, as AuthorizedUserTest expects.
        user.setRoles(Set.of(role(1L, 1), role(7L, 1), role(8L, 2)));
        user.setCurrentOrgs(Set.of(group, host, dept, other));
        // Only host and other are companies, so getTaxNums should give TAX-C1 and TAX-C2.
        user.setCompanies(Set.of(host, other));

        System.out.println("current orgs (modules C1): " + codes(user.getCurrentOrgs()));
        System.out.println("host companies: " + codes(user.getHostCompanies()));
        System.out.println("tax numbers: " + user.getTaxNums());
        System.out.println("operator name: " + user.getOperaterName());
        System.out.println("admin: " + user.isAdmin());
        user.getRoleMaps().forEach((type, roles) -> System.out.println("roles of type " + type + ": " + roles.size()));
        System.out.println(user);

        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writerWithView(UserView.UserInfo.class).writeValueAsString(user);
        System.out.println(json);
        // The anonymous TypeReference keeps the generic arguments at runtime; without them Jackson
        // would have no ExampleOrg type to build the companies from.
        AuthorizedUser<ExampleOrg, TokenRole> read = mapper.readValue(json,
                new TypeReference<AuthorizedUser<ExampleOrg, TokenRole>>() { });
        System.out.println("read back companies: " + codes(read.getCompanies()) + ", tax numbers: " + read.getTaxNums()
                + ", host companies: " + codes(read.getHostCompanies()));
    }

    static ExampleOrg org(Long id, String code, OrgType type, String parentIds, Long companyId, Boolean host, String taxNum) {
        ExampleOrg org = new ExampleOrg();
        org.setOrgId(id);
        org.setOrgCode(code);
        org.setOrgName("org " + code);
        // Stores the type as its int code in decimal text, so COMPANY becomes "1".
        org.setOrgType(String.valueOf(type.value()));
        org.setParentIds(parentIds);
        org.setCompanyId(companyId);
        org.setThisIsHost(host);
        org.setTaxNum(taxNum);
        return org;
    }

    static TokenRole role(Long id, Integer type) {
        TokenRole role = new TokenRole();
        role.setId(id);
        role.setType(type);
        return role;
    }

    static List<String> codes(Set<ExampleOrg> orgs) {
        // Sorting gives the printed codes a stable order, whatever order the Set iterates in.
        return orgs.stream().map(Org::getOrgCode).sorted().toList();
    }
}
