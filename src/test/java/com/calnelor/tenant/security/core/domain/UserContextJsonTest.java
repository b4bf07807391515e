/*
 * Checks what Jackson writes and reads for the user context and the org tree under each view. The
 * first test writes a user under UserInfo, inspects the JSON tree and reads it back. The second
 * writes one small org tree under View.Tree and under TokenView and compares the field names each
 * view keeps.
 */
package com.calnelor.tenant.security.core.domain;

import com.calnelor.tenant.security.core.domain.AuthorizedUserTest.TestOrg;
import com.calnelor.tenant.security.core.domain.view.UserView;
import com.calnelor.tenant.security.token.domain.TokenRole;
import com.calnelor.tenant.security.token.domain.view.TokenView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.tordenor.core.jackson.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static com.calnelor.tenant.security.core.domain.AuthorizedUserTest.C1;
import static com.calnelor.tenant.security.core.domain.AuthorizedUserTest.C2;
import static com.calnelor.tenant.security.core.domain.AuthorizedUserTest.D1;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UserContextJsonTest {

    /**
     * JUnit makes a fresh instance for each test, so each test gets its own default mapper; the
     * view is chosen per write.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void userContextTravelsUnderUserInfo() throws Exception {
        AuthorizedUser<TestOrg, TokenRole> user = AuthorizedUserTest.user(null, C1, D1);
        user.setCompanies(Set.of(C1, C2));
        user.setRoles(Set.of(AuthorizedUserTest.role(1L, 1)));
        String json = mapper.writerWithView(UserView.UserInfo.class).writeValueAsString(user);

        JsonNode tree = mapper.readTree(json);
        JsonNode host = tree.get("hostCompanies").get(0);
        // orgId is expected as JSON text, hence textValue, and parentIds must stay out of this
        // view.
        assertEquals("2", host.get("orgId").textValue());
        assertEquals("tax-C1", host.get("taxNum").textValue());
        assertTrue(host.get("thisIsHost").booleanValue());
        assertFalse(host.has("parentIds"));
        // Email was never set and is expected to be absent; admin is written as a property, true
        // because of role id 1.
        assertFalse(tree.has("email"));
        assertTrue(tree.get("admin").booleanValue());

        // The diamond TypeReference takes its generic arguments from the target type, which lets
        // Jackson rebuild the companies as TestOrg objects.
        AuthorizedUser<TestOrg, TokenRole> read = mapper.readValue(json, new TypeReference<>() { });
        assertEquals(Set.of("C1", "C2"), read.getCompanies().stream().map(Org::getOrgCode).collect(Collectors.toSet()));
        assertEquals(user.getTaxNums(), read.getTaxNums());
        // Host companies must survive the round trip, still carrying orgId 2.
        assertEquals(2L, read.getHostCompanies().iterator().next().getOrgId());
    }

    @Test
    void orgTreeAndTokenViews() throws Exception {
        TestOrg root = AuthorizedUserTest.org(1, "G", OrgType.GROUP, "/1/", null, null);
        root.setChildren(List.of(AuthorizedUserTest.org(2, "C", OrgType.COMPANY, "/1/2/", 2L, true)));

        JsonNode tree = mapper.readTree(mapper.writerWithView(View.Tree.class).writeValueAsString(root));
        // Under View.Tree the root keeps only orgCode and children, and the child is nested with
        // its own orgCode.
        assertEquals(Set.of("orgCode", "children"), fieldNames(tree));
        assertEquals("C", tree.get("children").get(0).get("orgCode").textValue());

        JsonNode token = mapper.readTree(mapper.writerWithView(TokenView.class).writeValueAsString(root));
        // TokenView keeps just the id, code and name, and drops children.
        assertEquals(Set.of("orgId", "orgCode", "orgName"), fieldNames(token));
    }

    /**
     * Collects top-level field names only; nested objects are not walked.
     */
    private static Set<String> fieldNames(JsonNode node) {
        Set<String> names = new HashSet<>();
        node.fieldNames().forEachRemaining(names::add);
        return names;
    }
}
