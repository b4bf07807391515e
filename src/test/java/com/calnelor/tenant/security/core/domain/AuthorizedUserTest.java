/*
 * Pins down the values AuthorizedUser derives from its raw fields: current orgs filtered by
 * modules, host companies, tax numbers, operator name, admin flag and roles grouped by type. The
 * shared fixtures form one small tree, with group G above companies C1 and C2, D1 under C1 and C3
 * under C2. The user helper builds a user from a modules string and its current orgs, and
 * UserContextJsonTest reuses these fixtures.
 */
package com.calnelor.tenant.security.core.domain;

import com.calnelor.tenant.security.token.domain.TokenRole;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AuthorizedUserTest {

    static class TestOrg extends Org<TestOrg> {
    }

    /**
     * Derives the tax number from the code, so C1 gets "tax-C1", and stores the type as its
     * decimal int code.
     */
    static TestOrg org(long id, String code, OrgType type, String parentIds, Long companyId, Boolean host) {
        TestOrg org = new TestOrg();
        org.setOrgId(id);
        org.setOrgCode(code);
        org.setOrgName("org " + code);
        org.setOrgType(String.valueOf(type.value()));
        org.setParentIds(parentIds);
        org.setCompanyId(companyId);
        org.setThisIsHost(host);
        org.setTaxNum("tax-" + code);
        return org;
    }

    static TokenRole role(Long id, Integer type) {
        TokenRole role = new TokenRole();
        role.setId(id);
        role.setType(type);
        return role;
    }

    static final TestOrg GROUP = org(1, "G", OrgType.GROUP, "/1/", null, true);
    static final TestOrg C1 = org(2, "C1", OrgType.COMPANY, "/1/2/", 2L, true);
    static final TestOrg D1 = org(3, "D1", OrgType.OTHER, "/1/2/3/", 2L, true);
    static final TestOrg C2 = org(4, "C2", OrgType.COMPANY, "/1/4/", 4L, false);
    /**
     * C3 is flagged as host but has companyId 0, which keeps it out of the host companies.
     */
    static final TestOrg C3 = org(5, "C3", OrgType.COMPANY, "/1/4/5/", 0L, true);

    /**
     * Set.of throws on duplicate orgs, and with no orgs it gives an empty set rather than null.
     */
    static AuthorizedUser<TestOrg, TokenRole> user(String modules, TestOrg... currentOrgs) {
        AuthorizedUser<TestOrg, TokenRole> user = new AuthorizedUser<>();
        user.setModules(modules);
        user.setCurrentOrgs(Set.of(currentOrgs));
        return user;
    }

    @Test
    void currentOrgsAreFilteredByTheModulesParentIds() {
        // With modules C1, only the orgs whose parentIds start with C1's path /1/2/ remain, namely
        // C1 and D1; adding C2 also keeps C2 and C3 under /1/4/.
        assertEquals(Set.of(C1, D1), user("C1", GROUP, C1, D1, C2, C3).getCurrentOrgs());
        assertEquals(Set.of(C1, D1, C2, C3), user("C1,C2", GROUP, C1, D1, C2, C3).getCurrentOrgs());
        AuthorizedUser<TestOrg, TokenRole> unfiltered = user(null, GROUP, C1, D1);
        assertEquals(Set.of(GROUP, C1, D1), unfiltered.getCurrentOrgs());
        assertEquals(unfiltered.getCurrentOrgs(), unfiltered.getOrgs());
        AuthorizedUser<TestOrg, TokenRole> noOrgs = user("C1");
        // A null org set must read back as an empty set.
        noOrgs.setCurrentOrgs(null);
        assertEquals(Set.of(), noOrgs.getCurrentOrgs());
    }

    @Test
    void hostCompaniesArePositiveCompaniesOfTheHostTenant() {
        // GROUP and D1 are not companies, C2 is not host and C3 has companyId 0, which leaves only
        // C1.
        assertEquals(Set.of(C1), user(null, GROUP, C1, D1, C2, C3).getHostCompanies());
        assertEquals(Set.of(), user(null).getHostCompanies());
    }

    @Test
    void taxNumsComeOneACompany() {
        AuthorizedUser<TestOrg, TokenRole> user = user(null);
        assertNull(user.getTaxNums());
        user.setCompanies(Set.of(C1, C2));
        assertEquals(Set.of("tax-C1", "tax-C2"), user.getTaxNums());
    }

    @Test
    void operatorNameFallsBackFromUsernameToMobileToEmail() {
        AuthorizedUser<TestOrg, TokenRole> user = user(null);
        assertEquals("", user.getOperaterName());
        user.setEmail("a@example.com");
        // The blank mobile is skipped, so email wins until a non-blank mobile is set.
        user.setMobile(" ");
        assertEquals("a@example.com", user.getOperaterName());
        user.setMobile("13800000000");
        assertEquals("13800000000", user.getOperaterName());
        user.setUsername("alice");
        assertEquals("alice", user.getOperaterName());
        assertTrue(user.toString().contains("username=alice, mobile=13800000000, email=a@example.com"));
    }

    @Test
    void adminHasTheRoleWithIdOne() {
        AuthorizedUser<TestOrg, TokenRole> user = user(null);
        assertFalse(user.isAdmin());
        // A role with a null id must neither break the check nor count as admin.
        user.setRoles(Set.of(role(null, 1), role(2L, 1)));
        assertFalse(user.isAdmin());
        user.setRoles(Set.of(role(2L, 1), role(1L, 1)));
        assertTrue(user.isAdmin());
    }

    @Test
    void rolesAreGroupedByTypeWithoutUntypedOnes() {
        AuthorizedUser<TestOrg, TokenRole> user = user(null);
        assertEquals(Map.of(), user.getRoleMaps());
        TokenRole a = role(1L, 1);
        TokenRole b = role(2L, 1);
        TokenRole c = role(3L, 2);
        // The untyped role 4 is left out of the map, and roles of the same type share one set.
        user.setRoles(Set.of(a, b, c, role(4L, null)));
        assertEquals(Map.of(1, Set.of(a, b), 2, Set.of(c)), user.getRoleMaps());
    }
}
